/*
 * Handles the JSON reply of a forecast request for the main activity. On success it keeps the raw
 * text on the activity, wraps the object in WeatherJson for parseForecast, and saves the same text
 * under "graphs" in the "graphdata" preferences. On failure it only logs and shows a short toast.
 */
package app.weather;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.dorritec.weathernow.MainActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

public class ForecastResponseHandler extends JsonHttpResponseHandler {


    public final MainActivity activity;

    public ForecastResponseHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Log.d("WeatherNow", "Success! JSON 2: " + response.toString());

        WeatherJson res = new WeatherJson();
        res.json = response;

        Log.i("Json 2:", response.toString());
        activity.forecastJson = response.toString();

        activity.parseForecast(res);

        SharedPreferences deprecatedPrefs = activity.getSharedPreferences("graphdata", Context.MODE_PRIVATE);
        SharedPreferences.Editor deprecatedEditor = deprecatedPrefs.edit();
        // Saves the text that was set on the activity above; apply writes it in the background.
        deprecatedEditor.putString("graphs", activity.forecastJson);
        deprecatedEditor.apply();


    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject response) {
        Log.e("WeatherNow", "Fail " + e.toString());
        Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_SHORT).show();
        Log.d("WeatherNow", "Status code " + statusCode);
        // If response is null, the concatenation logs the word null.
        Log.d("WeatherNow", "Here's what we got instead " + response);
    }
}
