/*
 * Wraps a parsed JSON object so it can be passed around as one typed value.
 */
package app.weather;

import org.json.JSONObject;

public class WeatherJson {
    public JSONObject json;

    public static WeatherJson fromJson(JSONObject jsonObject){
        WeatherJson res = new WeatherJson();
        res.json = jsonObject;
        return res;
    }
}
