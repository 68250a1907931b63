/*
 * Turns one current-weather JSON object into a CurrentWeather that holds display-ready values:
 * temperatures as whole Celsius strings, visibility in kilometres, wind as a compass phrase plus a
 * character code, times as formatted text, and the country code as a name. fromJson reads the
 * fields in one pass and then calls the static helpers directionFromDegrees, countryNameFromCode,
 * weatherIconName and codeFromWeatherId. The last two use the timestamp, sunrise and sunset that
 * were already parsed to choose day or night variants. Any failure makes fromJson return null. The
 * formatted observation time goes into the static dateText, which all instances share.
 */
package app.weather;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * fromJson fills these public fields, and a plain new CurrentWeather() leaves the ints at 0 and
 * the strings null. Most values are kept as finished strings rather than numbers, so they can be
 * shown without further conversion.
 */
public class CurrentWeather {//Stores the current weather details after the JSON object has been parsed

    /**
     * Whole degrees only, because fromJson reads the coordinates with getInt; longitude below is
     * handled the same way.
     */
    public int latitude;
    public int longitude;
    public String cityName;
    public int weatherId;
    /**
     * Celsius, rounded to a whole number and stored as text, like feelsLike, maxTemp and minTemp;
     * the conversion is in fromJson.
     */
    public String temperature;
    public String feelsLike;
    public String maxTemp;
    public String minTemp;
    public String mainWeather;
    public String description;
    /**
     * Kilometres as a whole-number string, or "----" when the JSON has no visibility key.
     */
    public String visibility;
    public String cloudCover;
    /**
     * main.humidity as an int, taken unchanged; cloudCover above is clouds.all taken unchanged as
     * text.
     */
    public int humidity;
    /**
     * Name returned by weatherIconName for the condition id, with a day or night variant where
     * that method has one.
     */
    public String iconName;
    /**
     * wind.speed formatted by String.valueOf(double), so a whole value keeps a trailing ".0", e.g.
     * "3.0".
     */
    public String windSpeed;

    /**
     * Raw wind.deg value. It stays 0.0 when the key is absent, and in that case windDirection is "
     * ".
     */
    public double windDegrees;
    public String windDirection;
    /**
     * Observation time in Unix seconds from dt. sunrise and sunset use the same unit and are
     * compared against it for the day or night choice.
     */
    public int timestamp;
    /**
     * Static, so it is not part of this object: it holds the formatted time from whichever
     * fromJson call most recently got past the dt step.
     */
    public static String dateText;
    /**
     * Unix seconds from sys.sunrise; sunset below is read the same way from sys.sunset.
     */
    public int sunrise;
    public int sunset;
    /**
     * Short clock form such as "6:05AM", in the device's default time zone; sunsetClock is the
     * same for sunset.
     */
    public String sunriseClock;
    public String sunsetClock;
    /**
     * Full "yyyy-MM-dd/ HH:mm:ss z" form including the zone name; sunsetText is the same for
     * sunset.
     */
    public String sunriseText;
    public String sunsetText;
    /**
     * Two-letter code from sys.country; cityCountry below is its name from countryNameFromCode.
     */
    public String cityCountryCode;
    public String cityCountry;
    /**
     * Character code chosen from wind.deg in fromJson; 0 when deg is absent or outside 0 to 360.
     */
    public int windIcon;
    /**
     * From codeFromWeatherId; 0 for the ids that method leaves without a character.
     */
    public int iconCode;
    /**
     * main.pressure as String.valueOf text, e.g. "1013.0".
     */
    public String pressure;


    /**
     * Builds an instance from one response object. These keys are required: coord.lat and lon,
     * name, weather[0].id, main and description, main.temp, feels_like, temp_min, temp_max,
     * humidity and pressure, clouds.all, wind.speed, dt, and sys.sunrise, sunset and country.
     * visibility and wind.deg are optional. A missing required key, or a value that can't be
     * coerced, throws JSONException. That exception and any other are caught, the stack trace is
     * printed and null is returned, so callers must check for null.
     */
    public static CurrentWeather fromJson(JSONObject jsonObject) {

        try {
            // The instance is built up locally and returned only at the end, so a failure halfway
            // never hands out a partly filled object.
            CurrentWeather currentWeather = new CurrentWeather();

            // getInt drops the fraction toward zero. A lat of 51.51 is stored as 51, and -0.13
            // becomes 0.
            currentWeather.latitude = (jsonObject.getJSONObject("coord").getInt("lat"));
            Log.i("latitude for new city:",String.valueOf(currentWeather.latitude));
            currentWeather.longitude = (jsonObject.getJSONObject("coord").getInt("lon"));
            Log.i("longitude for new city:",String.valueOf(currentWeather.longitude));
            currentWeather.cityName=(jsonObject.getString("name"));
            // Only the first entry of the weather array is used. An empty array throws, and the
            // whole parse then returns null.
            currentWeather.weatherId=(jsonObject.getJSONArray("weather").getJSONObject(0).getInt("id"));
            // Kelvin to Celsius: subtract 273.15, round with Math.rint (exact halves go to the
            // even neighbour), then cast to int. For example, temp 280.0 gives 6.85, which rounds
            // to 7 and is stored as "7". feels_like, temp_max and temp_min go through the same
            // steps.
            currentWeather.temperature=(Integer.toString((int) Math.rint(jsonObject.getJSONObject("main").getDouble("temp") - 273.15)));
            currentWeather.feelsLike=(Integer.toString((int)Math.rint(jsonObject.getJSONObject("main").getDouble("feels_like") - 273.15)));
            currentWeather.mainWeather=(jsonObject.getJSONArray("weather").getJSONObject(0).getString("main"));
            Log.i("main",currentWeather.mainWeather);
            currentWeather.description=(jsonObject.getJSONArray("weather").getJSONObject(0).getString("description"));

            // has() makes visibility optional. Without it the field gets the "----" placeholder
            // instead of the parse failing.
            if (jsonObject.has("visibility")) {
                    // Metres times 0.001, rounded, gives whole kilometres: 10000 gives "10" and
                    // 1499 gives "1".
                    currentWeather.visibility = (Integer.toString((int) Math.rint(jsonObject.getDouble("visibility") * 0.001)));
                }
                else
                    currentWeather.visibility="----";

            // Unlike visibility, clouds.all, main.humidity and main.pressure are required; if any
            // of them is missing the parse returns null.
            currentWeather.cloudCover=(Integer.toString((jsonObject.getJSONObject("clouds").getInt("all"))));
            currentWeather.humidity=(jsonObject.getJSONObject("main").getInt("humidity"));
            currentWeather.pressure=(String.valueOf(jsonObject.getJSONObject("main").getDouble("pressure")));
            currentWeather.maxTemp=(Integer.toString((int)Math.rint(jsonObject.getJSONObject("main").getDouble("temp_max") - 273.15)));
            currentWeather.minTemp=(Integer.toString((int)Math.rint(jsonObject.getJSONObject("main").getDouble("temp_min") - 273.15)));

            // wind.speed is required even though wind.deg is optional, so a response with no wind
            // object fails the whole parse.
            currentWeather.windSpeed=(String.valueOf(jsonObject.getJSONObject("wind").getDouble("speed")));
            //True deg for north is 360 or 0, hence the check needed below.
            if(jsonObject.getJSONObject("wind").has("deg")) {
                // The wind direction fields are set only inside this branch. Without deg,
                // windDegrees and windIcon keep their default 0 and windDirection becomes a single
                // space.
                currentWeather.windDegrees = (jsonObject.getJSONObject("wind").getDouble("deg"));
                // The icon chain below uses the same 22.5° sectors as directionFromDegrees but
                // merges them. Each of the four main points has its own code, while the three
                // sectors between two main points share one: 45° and 70° both give 8599. A shared
                // boundary such as 11.25 goes to the first range tested.
                currentWeather.windDirection = (directionFromDegrees(currentWeather.windDegrees));

                //Arrow character codes for the wind direction; stays 0 when no range matches

                if ((currentWeather.windDegrees >= (360.0 - 11.25) && currentWeather.windDegrees <= 360.0) || (currentWeather.windDegrees >= 0.0 && currentWeather.windDegrees <= 11.25))
                    currentWeather.windIcon = 11014;
                else if ((currentWeather.windDegrees >= 11.25 && currentWeather.windDegrees <= 33.75) || (currentWeather.windDegrees >= 33.75 && currentWeather.windDegrees <= 56.25) || (currentWeather.windDegrees >= 56.25 && currentWeather.windDegrees <= 78.75))
                    currentWeather.windIcon = 8599;
                else if (currentWeather.windDegrees >= 78.75 && currentWeather.windDegrees <= 101.25)
                    currentWeather.windIcon = 10145;
                else if ((currentWeather.windDegrees >= 101.25 && currentWeather.windDegrees <= 123.75) || (currentWeather.windDegrees >= 123.75 && currentWeather.windDegrees <= 146.25) || (currentWeather.windDegrees >= 146.25 && currentWeather.windDegrees <=168.75))
                    currentWeather.windIcon = 8600;
                else if (currentWeather.windDegrees >= 168.75 && currentWeather.windDegrees <= 191.25)
                    currentWeather.windIcon = 11015;
                else if ((currentWeather.windDegrees >= 191.25 && currentWeather.windDegrees <= 213.75) || (currentWeather.windDegrees >= 213.75 && currentWeather.windDegrees <= 236.25) || (currentWeather.windDegrees >=236.25 && currentWeather.windDegrees <=258.75))
                    currentWeather.windIcon = 8601;
                else if (currentWeather.windDegrees >= 258.75 && currentWeather.windDegrees <= 281.25)
                    currentWeather.windIcon = 11013;
                else if ((currentWeather.windDegrees >= 281.25 && currentWeather.windDegrees <= 303.75) || (currentWeather.windDegrees >= 303.75 && currentWeather.windDegrees <= 326.25) || (currentWeather.windDegrees >=326.25 && currentWeather.windDegrees <=348.75))
                    currentWeather.windIcon = 8598;
            }
                else
                currentWeather.windDirection=" ";


            // dt is read as an int count of seconds, and it feeds both dateText here and the day
            // or night test at the end.
            currentWeather.timestamp=(jsonObject.getInt("dt"));
            Log.i("current", String.valueOf(currentWeather.timestamp));

            // The L suffix makes the multiplication long. Seconds around 1.6 billion times 1000
            // would overflow an int and give a wrong Date.
            Date date = new Date(currentWeather.timestamp * 1000L);
            // With no zone or locale given, SimpleDateFormat uses the device defaults, and z
            // appends the short zone name.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd/ HH:mm:ss z");
            // This goes to the static field, not to currentWeather, so it outlives the call. A
            // later parse overwrites it even if that parse goes on to return null.
            dateText=sdf.format(date);
            Log.i("Date:",dateText);

            // Reading sunrise and sunset before the icon helpers run is needed, because both
            // helpers compare the timestamp against them.
            currentWeather.sunrise=(jsonObject.getJSONObject("sys").getInt("sunrise"));
            Log.i("sunrise",String.valueOf(currentWeather.sunrise));

            // The same Date is formatted twice: once as the full stamp and once as the short
            // clock.
            Date date2 = new Date(currentWeather.sunrise * 1000L);
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd/ HH:mm:ss z");
            // h:mma gives no leading zero on the hour and no space before the marker, so 6:05 in
            // the morning prints as "6:05AM" in an English locale.
            SimpleDateFormat sdf3 = new SimpleDateFormat("h:mma");
            currentWeather.sunriseText=sdf2.format(date2);
            currentWeather.sunriseClock=sdf3.format(date2);


            currentWeather.sunset=(jsonObject.getJSONObject("sys").getInt("sunset"));
            Log.i("sunset",String.valueOf(currentWeather.sunset));

            // Same formatting as sunrise, with new formatter instances for the sunset value.
            Date date3 = new Date(currentWeather.sunset * 1000L);
            SimpleDateFormat sdf4 = new SimpleDateFormat("yyyy-MM-dd/ HH:mm:ss z");
            SimpleDateFormat sdf5 = new SimpleDateFormat("h:mma");
            currentWeather.sunsetText=sdf4.format(date3);
            currentWeather.sunsetClock=sdf5.format(date3);

            currentWeather.cityCountryCode=(jsonObject.getJSONObject("sys").getString("country"));
            // Codes that are not in the table come back as "Unknown" rather than failing the
            // parse.
            currentWeather.cityCountry=countryNameFromCode(currentWeather.cityCountryCode);
            // Argument order is id, timestamp, sunset, sunrise, with sunset before sunrise.
            // Swapping the last two would make the strict day test in the helpers fail for every
            // time.
            currentWeather.iconName=weatherIconName(currentWeather.weatherId,currentWeather.timestamp,currentWeather.sunset,currentWeather.sunrise);
            currentWeather.iconCode=(codeFromWeatherId(currentWeather.weatherId,currentWeather.timestamp,currentWeather.sunset,currentWeather.sunrise));



            return currentWeather;

        } catch (JSONException e) {
            // The printed stack trace is the only record of the failure; control falls through to
            // return null.
            e.printStackTrace();
        }catch (Exception e) {
            // This also catches runtime failures, such as the NullPointerException from a null
            // jsonObject, so fromJson itself does not throw.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Whole-degree value from fromJson; 0 on an instance that was never parsed.
     */
    public int getLatitude() {
        return latitude;
    }

    public int getLongitude() {
        return longitude;
    }

    //Temperature (already converted to Celsius) with a degree sign

    public String getTemperatureText() {
        // "7" becomes "7°". On an unparsed instance, string concatenation turns the null into
        // "null°".
        return temperature + "°";
    }
    /**
     * Unix seconds, the same value the day or night test used.
     */
    public int getTimestamp()  {return  timestamp;}

    //Character code for the weather condition; some conditions have a day and a night variant
    private static int codeFromWeatherId (int weatherId, int timestamp, int sunset, int sunrise){
        // Ranges are tested in order and each one returns at once. Ids 212–221 and 801–804 return
        // 0. So do ids that no range covers: negatives, 614, 623–700, 805–899 and anything above
        // 1000. Callers should treat 0 as no character. Only 800 and 904 look at the time
        // arguments.
        if (weatherId >= 0 && weatherId < 203)
            return 9889;
        else if (weatherId >= 203 && weatherId < 212)
            return 9889;
        else if (weatherId >= 212 && weatherId < 222)
            return 0;
        else if (weatherId >= 222 && weatherId < 300)
            return 9889;
        else if (weatherId >= 300 && weatherId < 502)
            return 9748;
        else if (weatherId >= 502 && weatherId < 512)
            return 9748;
        else if (weatherId >= 512 && weatherId <= 521)
            return 9748;
        else if (weatherId >= 522 && weatherId < 600)
            return 9748;                //Rain
        else if (weatherId >= 600 && weatherId <= 601)
            return 10052;
        else if (weatherId >= 602 && weatherId < 614)
            return 10052;
        else if (weatherId >= 615 && weatherId <= 616)
            return 10052;
        else if (weatherId >= 617 && weatherId <= 622)
            return 10052;
        else if (weatherId >= 701 && weatherId <= 771)
            return 127787;
        else if (weatherId >= 772 && weatherId < 800)
            return 9889;
        else if (weatherId == 800){
            // Day means strictly after sunrise and strictly before sunset. With sunrise 1000 and
            // sunset 5000, a timestamp of 3000 picks the day code, while 5000, 1000 or 6000 pick
            // the night code.
            if(timestamp<sunset&&timestamp>sunrise)
                return 9728;//Clear sky
            else
                return 127747;//clear night sky
        }
        else if (weatherId >= 801 && weatherId <= 803)
            return 0;
        else if (weatherId == 804)
            return 0;
        else if (weatherId >= 900 && weatherId <= 902)
            return 9889;
        else if (weatherId == 903)
            return 129398;
        else if(weatherId == 904) {
            // Same day test as for 800, but here the day case returns 0 and only the night case
            // has a character.
            if (timestamp < sunset && timestamp > sunrise)
                return 0;
            else
                return 127747;
        }
        else if (weatherId >= 905 && weatherId <= 1000)
            return 9889;
        else return 0;
    }
    /**
     * Uses exactly the same range boundaries as codeFromWeatherId; changing a boundary in one
     * without the other makes the name and the code disagree. Ten of the twenty-one ranges have
     * separate day and night names, chosen by the strict sunrise < timestamp < sunset test. Ids
     * that no range covers (negatives, 614, 623–700, 805–899, above 1000) return "cloud_refresh".
     */
    public static String weatherIconName (int weatherId, int timestamp, int sunset, int sunrise){

        // With sunrise 1000 and sunset 5000, id 200 at timestamp 3000 returns "sun_th_rain", and
        // at 6000 it returns "night_th_rain".
        if (weatherId >= 0 && weatherId < 203){
            if(timestamp<sunset&&timestamp>sunrise)
                return "sun_th_rain";//Sun with thunderstorm
            else
                return "night_th_rain";//Moon with thunderstorm
        }                // 2xx Thunderstorms
        else if (weatherId >= 203 && weatherId < 212){
            // 203–211 and 222–299 share the sun_thunder and night_thunder pair, while 212–221
            // between them has the single name cloud_thunder.
            if(timestamp<sunset&&timestamp>sunrise)
                return "sun_thunder";
            else
                return "night_thunder";
        }
        else if (weatherId >= 212 && weatherId < 222)
            return "cloud_thunder";
        else if (weatherId >= 222 && weatherId < 300){
            if(timestamp<sunset&&timestamp>sunrise)
                return "sun_thunder";
            else
                return "night_thunder";
        }                          // 3xx drizzle
        else if (weatherId >= 300 && weatherId < 502){
            // This range covers all ids from 300 up to 501, so 500 and 501 get the sun_rain and
            // night_rain pair too; from 502 on, rain names no longer depend on the time.
            if(timestamp<sunset&&timestamp>sunrise)
                return "sun_rain";
            else
                return "night_rain";
        }
        else if (weatherId >= 502 && weatherId < 512)
            return "shower";
        else if (weatherId >= 512 && weatherId <= 521)
            return "rainy";
        else if (weatherId >= 522 && weatherId < 600)
            return "shower";                //Rain
        else if (weatherId >= 600 && weatherId <= 601){
            // Only 600 and 601 among the snow ids have a day and night pair; 602–613 and 617–622
            // return snow_shower whatever the time.
            if(timestamp<sunset&&timestamp>sunrise)
                return "sun_snow";
            else
                return "night_snow";
        }                // 6xx Snow
        else if (weatherId >= 602 && weatherId < 614)
            return "snow_shower";
        else if (weatherId >= 615 && weatherId <= 616){
            // The two names list their parts in different orders: sun_rain_snow for day but
            // night_snow_rain for night.
            if(timestamp<sunset&&timestamp>sunrise)
                return "sun_rain_snow";
            else
                return "night_snow_rain";
        }
        else if (weatherId >= 617 && weatherId <= 622)
            return "snow_shower";
        else if (weatherId >= 701 && weatherId <= 771){
            // 701–771 pair sun_fog with moon_fog, while 772–799 just below 800 return
            // thunder_rain.
            if(timestamp<sunset&&timestamp>sunrise)
                return "sun_fog";
            else
                return "moon_fog";
        }
        else if (weatherId >= 772 && weatherId < 800)
            return "thunder_rain";
         else if (weatherId == 800){
            // 800 and 904 return the same sun and moon_clear2 pair.
            if(timestamp<sunset&&timestamp>sunrise)
                return "sun";//Clear sky
            else
                return "moon_clear2";//clear night sky
        }
        // 80x Clouds
        else if (weatherId >= 801 && weatherId <= 803){
            // 801–803 share one day and night pair; 804 always gets overcast2.
            if(timestamp<sunset&&timestamp>sunrise)
                return "sun_cloud2";//few clouds
            else
                return "night_cloud";//few clouds at night
        }
        else if (weatherId == 804)
            return "overcast2";

        else if (weatherId >= 900 && weatherId <= 902)
            return "thunder_rain";

        else if (weatherId == 903)
            return "snowy";
        else if(weatherId == 904) {
            if (timestamp < sunset && timestamp > sunrise)
                return "sun";//clear sky
            else
                return "moon_clear2";//clear night sky
        }
        else if (weatherId >= 905 && weatherId <= 1000)
            return "thunder_rain";
        else return "cloud_refresh";//Unknown Nothing


    }

    /**
     * Splits the circle into sixteen 22.5° sectors centred on the compass points, each reaching
     * 11.25° either side. Branches run in order, so a boundary value belongs to the earlier
     * sector: 33.75 gives "North- North East", not "North East". Values below 0 or above 360, and
     * NaN (which fails every comparison), give "?". Only the "North " label ends with a space.
     */
    public static String directionFromDegrees(double wind_degrees) {
        // North wraps around zero, so it is tested as two ranges. 350 matches through 348.75 ≤ 350
        // ≤ 360, and 5 matches through 0 ≤ 5 ≤ 11.25.
        if((wind_degrees>=360.0-11.25&&wind_degrees<=360.0)||(wind_degrees>=0.0&& wind_degrees<=11.25))
            return "North ";
        else if(wind_degrees >=11.25 && wind_degrees<=33.75)
            return "North- North East";
        else if(wind_degrees >=33.75 && wind_degrees<=56.25)
            return "North East";
        else if(wind_degrees >=56.25 && wind_degrees<=78.75)
            return "East- North East";
        else if(wind_degrees >=78.75 && wind_degrees<=101.25)
            return "East";
        else if(wind_degrees >=101.25 && wind_degrees<=123.75)
            return "East- South East";
        else if(wind_degrees >=123.75 && wind_degrees<=146.25)
            return "South East";
        else if(wind_degrees >=146.25 && wind_degrees<=168.75)
            return "South- South East";
        else if(wind_degrees >=168.75 && wind_degrees<=191.25)
            return "South";
        else if(wind_degrees >=191.25 && wind_degrees<=213.75)
            return "South- South West";
        else if(wind_degrees >=213.75 && wind_degrees<=236.25)
            return "South West";
        else if(wind_degrees >=236.25 && wind_degrees<=258.75)
            return "West- South West";
        else if(wind_degrees >=258.75 && wind_degrees<=281.25)
            return "West";
        else if(wind_degrees >=281.25 && wind_degrees<=303.75)
            return "West- North West";
        else if(wind_degrees >=303.75 && wind_degrees<=326.25)
            return "North West";
        else if(wind_degrees >=326.25 && wind_degrees<=348.75)
            return "North- North West";
        else
            return "?";
    }

    /**
     * Matches a two-letter code through a chain of equals tests. The match is case-sensitive, so
     * "gb", or any code not in the list, returns "Unknown". A null code throws
     * NullPointerException at the first test. Most names end with a space, but "Congo" and
     * "Unknown" do not, which matters when the result is joined to other text or compared.
     */
    public static String countryNameFromCode(String countryCode)
    {
        // Every branch assigns it, including the final else, so it is definitely set before the
        // return.
        String countryName;
        // Tests run one by one in list order, so a code near the end such as ZW goes through every
        // earlier comparison first.
        if(countryCode.equals("AF"))
            countryName="Afghanistan ";
        else if(countryCode.equals("AL"))
            countryName="Albania ";
        else if(countryCode.equals("DZ"))
            countryName="Algeria ";
        else if(countryCode.equals("AD"))
            countryName="Andorra ";
        else if(countryCode.equals("AO"))
            countryName="Angola ";
        else if(countryCode.equals("AG"))
            countryName="Antigua and Barbuda ";
        else if(countryCode.equals("AR"))
            countryName="Argentina ";
        else if(countryCode.equals("AM"))
            countryName="Armenia ";
        else if(countryCode.equals("AU"))
            countryName="Australia ";
        else if(countryCode.equals("AT"))
            countryName="Austria ";
        else if(countryCode.equals("AZ"))
            countryName="Azerbaijan ";
        else if(countryCode.equals("BS"))
            countryName="Bahamas ";
        else if(countryCode.equals("BH"))
            countryName="Bahrain ";
        else if(countryCode.equals("BD"))
            countryName="Bangladesh ";
        else if(countryCode.equals("BB"))
            countryName="Barbados ";
        else if(countryCode.equals("BY"))
            countryName="Belarus ";
        else if(countryCode.equals("BE"))
            countryName="Belgium ";
        else if(countryCode.equals("BZ"))
            countryName="Belize ";
        else if(countryCode.equals("BJ"))
            countryName="Benin ";
        else if(countryCode.equals("BT"))
            countryName="Bhutan ";
        else if(countryCode.equals("BO"))
            countryName="Bolivia ";
        else if(countryCode.equals("BA"))
            countryName="Bosnia and Herz ";
        else if(countryCode.equals("BW"))
            countryName="Botswana ";
        else if(countryCode.equals("BR"))
            countryName="Brazil ";
        else if(countryCode.equals("BN"))
            countryName="Brunei ";
        else if(countryCode.equals("BG"))
            countryName="Bulgaria ";
        else if(countryCode.equals("BF"))
            countryName="Burkina Faso ";
        else if(countryCode.equals("BI"))
            countryName="Burundi ";
        else if(countryCode.equals("KH"))
            countryName="Cambodia ";
        else if(countryCode.equals("CM"))
            countryName="Cameroon ";
        else if(countryCode.equals("CA"))
            countryName="Canada ";
        else if(countryCode.equals("CV"))
            countryName="Cape Verde ";
        else if(countryCode.equals("CF"))
            countryName="Central African Rep ";
        else if(countryCode.equals("TD"))
            countryName="Chad ";
        else if(countryCode.equals("CL"))
            countryName="Chile ";
        else if(countryCode.equals("CN"))
            countryName="China ";
        else if(countryCode.equals("CO"))
            countryName="Colombia ";
        else if(countryCode.equals("KM"))
            countryName="Comoros ";
        else if(countryCode.equals("CD"))
            countryName="Congo";
        else if(countryCode.equals("CR"))
            countryName="Costa Rica ";
        else if(countryCode.equals("CI"))
            countryName="Cote d'Ivoire ";
        else if(countryCode.equals("HR"))
            countryName="Croatia ";
        else if(countryCode.equals("CU"))
            countryName="Cuba ";
        else if(countryCode.equals("CY"))
            countryName="Cyprus ";
        else if(countryCode.equals("CZ"))
            countryName="Czech Republic ";
        else if(countryCode.equals("DK"))
            countryName="Denmark ";
        else if(countryCode.equals("DJ"))
            countryName="Djibouti ";
        else if(countryCode.equals("DM"))
            countryName="Dominica ";
        else if(countryCode.equals("DO"))
            countryName="Dominican Republic ";
        else if(countryCode.equals("TL"))
            countryName="East Timor ";
        else if(countryCode.equals("EC"))
            countryName="Ecuador ";
        else if(countryCode.equals("EG"))
            countryName="Egypt ";
        else if(countryCode.equals("SV"))
            countryName="El Salvador ";
        else if(countryCode.equals("GQ"))
            countryName="Equatorial Guinea ";
        else if(countryCode.equals("ER"))
            countryName="Eritrea ";
        else if(countryCode.equals("EE"))
            countryName="Estonia ";
        else if(countryCode.equals("ET"))
            countryName="Ethiopia ";
        else if(countryCode.equals("FJ"))
            countryName="Fiji ";
        else if(countryCode.equals("FI"))
            countryName="Finland ";
        else if(countryCode.equals("FR"))
            countryName="France ";
        else if(countryCode.equals("PF"))
            countryName="French Polynesia ";
        else if(countryCode.equals("GA"))
            countryName="Gabon ";
        else if(countryCode.equals("GM"))
            countryName="Gambia, The ";
        else if(countryCode.equals("GE"))
            countryName="Georgia ";
        else if(countryCode.equals("DE"))
            countryName="Germany ";
        else if(countryCode.equals("GH"))
            countryName="Ghana ";
        else if(countryCode.equals("GI"))
            countryName="Gibraltar ";
        else if(countryCode.equals("GR"))
            countryName="Greece ";
        else if(countryCode.equals("GL"))
            countryName="Greenland ";
        else if(countryCode.equals("GD"))
            countryName="Grenada ";
        else if(countryCode.equals("GP"))
            countryName="Guadeloupe ";
        else if(countryCode.equals("GT"))
            countryName="Guatemala ";
        else if(countryCode.equals("GN"))
            countryName="Guinea ";
        else if(countryCode.equals("GW"))
            countryName="Guinea-Bissau ";
        else if(countryCode.equals("GY"))
            countryName="Guyana ";
        else if(countryCode.equals("HT"))
            countryName="Haiti ";
        else if(countryCode.equals("HN"))
            countryName="Honduras ";
        else if(countryCode.equals("HK"))
            countryName="Hong Kong ";
        else if(countryCode.equals("HU"))
            countryName="Hungary ";
        else if(countryCode.equals("IS"))
            countryName="Iceland ";
        else if(countryCode.equals("IN"))
            countryName="India ";
        else if(countryCode.equals("ID"))
            countryName="Indonesia ";
        else if(countryCode.equals("IR"))
            countryName="Iran ";
        else if(countryCode.equals("IQ"))
            countryName="Iraq ";
        else if(countryCode.equals("IE"))
            countryName="Ireland ";
        else if(countryCode.equals("IL"))
            countryName="Israel ";
        else if(countryCode.equals("IT"))
            countryName="Italy ";
        else if(countryCode.equals("JM"))
            countryName="Jamaica ";
        else if(countryCode.equals("JP"))
            countryName="Japan ";
        else if(countryCode.equals("JO"))
            countryName="Jordan ";
        else if(countryCode.equals("KZ"))
            countryName="Kazakhstan ";
        else if(countryCode.equals("KE"))
            countryName="Kenya ";
        else if(countryCode.equals("KI"))
            countryName="Kiribati ";
        else if(countryCode.equals("KP"))
            countryName="Korea, North ";
        else if(countryCode.equals("KR"))
            countryName="Korea, South ";
        else if(countryCode.equals("KW"))
            countryName="Kuwait ";
        else if(countryCode.equals("KG"))
            countryName="Kyrgyzstan ";
        else if(countryCode.equals("LA"))
            countryName="Laos ";
        else if(countryCode.equals("LV"))
            countryName="Latvia ";
        else if(countryCode.equals("LB"))
            countryName="Lebanon ";
        else if(countryCode.equals("LS"))
            countryName="Lesotho ";
        else if(countryCode.equals("LR"))
            countryName="Liberia ";
        else if(countryCode.equals("LY"))
            countryName="Libya ";
        else if(countryCode.equals("LI"))
            countryName="Liechtenstein ";
        else if(countryCode.equals("LT"))
            countryName="Lithuania ";
        else if(countryCode.equals("LU"))
            countryName="Luxembourg ";
        else if(countryCode.equals("MO"))
            countryName="Macau SAR ";
        else if(countryCode.equals("MK"))
            countryName="Macedonia ";
        else if(countryCode.equals("MG"))
            countryName="Madagascar ";
        else if(countryCode.equals("MW"))
            countryName="Malawi ";
        else if(countryCode.equals("MY"))
            countryName="Malaysia ";
        else if(countryCode.equals("MV"))
            countryName="Maldives ";
        else if(countryCode.equals("ML"))
            countryName="Mali ";
        else if(countryCode.equals("MT"))
            countryName="Malta ";
        else if(countryCode.equals("MH"))
            countryName="Marshall Islands ";
        else if(countryCode.equals("MQ"))
            countryName="Martinique ";
        else if(countryCode.equals("MR"))
            countryName="Mauritania ";
        else if(countryCode.equals("MU"))
            countryName="Mauritius ";
        else if(countryCode.equals("MX"))
            countryName="Mexico ";
        else if(countryCode.equals("FM"))
            countryName="Micronesia, Fed. States of ";
        else if(countryCode.equals("MD"))
            countryName="Moldova ";
        else if(countryCode.equals("MC"))
            countryName="Monaco ";
        else if(countryCode.equals("MN"))
            countryName="Mongolia ";
        else if(countryCode.equals("ME"))
            countryName="Montenegro ";
        else if(countryCode.equals("MA"))
            countryName="Morocco ";
        else if(countryCode.equals("MZ"))
            countryName="Mozambique ";
        else if(countryCode.equals("MM"))
            countryName="Myanmar ";
        else if(countryCode.equals("NA"))
            countryName="Namibia ";
        else if(countryCode.equals("NR"))
            countryName="Nauru ";
        else if(countryCode.equals("NP"))
            countryName="Nepal ";
        else if(countryCode.equals("NL"))
            countryName="Netherlands ";
        else if(countryCode.equals("NC"))
            countryName="New Caledonia ";
        else if(countryCode.equals("NZ"))
            countryName="New Zealand ";
        else if(countryCode.equals("NI"))
            countryName="Nicaragua ";
        else if(countryCode.equals("NE"))
            countryName="Niger ";
        else if(countryCode.equals("NG"))
            countryName="Nigeria ";
        else if(countryCode.equals("MP"))
            countryName="Northern Mariana Islands ";
        else if(countryCode.equals("NO"))
            countryName="Norway ";
        else if(countryCode.equals("OM"))
            countryName="Oman ";
        else if(countryCode.equals("PK"))
            countryName="Pakistan ";
        else if(countryCode.equals("PW"))
            countryName="Palau ";
        else if(countryCode.equals("PS"))
            countryName="Palestinian Territories ";
        else if(countryCode.equals("PA"))
            countryName="Panama ";
        else if(countryCode.equals("PG"))
            countryName="Papua New Guinea ";
        else if(countryCode.equals("PY"))
            countryName="Paraguay ";
        else if(countryCode.equals("PE"))
            countryName="Peru ";
        else if(countryCode.equals("PH"))
            countryName="Philippines ";
        else if(countryCode.equals("PL"))
            countryName="Poland ";
        else if(countryCode.equals("PT"))
            countryName="Portugal ";
        else if(countryCode.equals("PR"))
            countryName="Puerto Rico ";
        else if(countryCode.equals("QA"))
            countryName="Qatar ";
        else if(countryCode.equals("RE"))
            countryName="Réunion ";
        else if(countryCode.equals("RO"))
            countryName="Romania ";
        else if(countryCode.equals("RU"))
            countryName="Russian Federation ";
        else if(countryCode.equals("RW"))
            countryName="Rwanda ";
        else if(countryCode.equals("KN"))
            countryName="Saint Kitts and Nevis ";
        else if(countryCode.equals("LC"))
            countryName="Saint Lucia ";
        else if(countryCode.equals("WS"))
            countryName="Samoa ";
        else if(countryCode.equals("SM"))
            countryName="San Marino ";
        else if(countryCode.equals("ST"))
            countryName="Sao Tome and Princ ";
        else if(countryCode.equals("SA"))
            countryName="Saudi Arabia ";
        else if(countryCode.equals("SN"))
            countryName="Senegal ";
        else if(countryCode.equals("RS"))
            countryName="Serbia ";
        else if(countryCode.equals("SC"))
            countryName="Seychelles ";
        else if(countryCode.equals("SL"))
            countryName="Sierra Leone ";
        else if(countryCode.equals("SG"))
            countryName="Singapore ";
        else if(countryCode.equals("SK"))
            countryName="Slovakia ";
        else if(countryCode.equals("SI"))
            countryName="Slovenia ";
        else if(countryCode.equals("SB"))
            countryName="Solomon Islands ";
        else if(countryCode.equals("SO"))
            countryName="Somalia ";
        else if(countryCode.equals("ZA"))
            countryName="South Africa ";
        else if(countryCode.equals("ES"))
            countryName="Spain ";
        else if(countryCode.equals("LK"))
            countryName="Sri Lanka ";
        else if(countryCode.equals("VC"))
            countryName="St Vincent and Gren ";
        else if(countryCode.equals("SD"))
            countryName="Sudan ";
        else if(countryCode.equals("SR"))
            countryName="Suriname ";
        else if(countryCode.equals("SZ"))
            countryName="Swaziland ";
        else if(countryCode.equals("SE"))
            countryName="Sweden ";
        else if(countryCode.equals("CH"))
            countryName="Switzerland ";
        else if(countryCode.equals("SY"))
            countryName="Syria ";
        else if(countryCode.equals("TW"))
            countryName="Taiwan ";
        else if(countryCode.equals("TJ"))
            countryName="Tajikistan ";
        else if(countryCode.equals("TZ"))
            countryName="Tanzania ";
        else if(countryCode.equals("TH"))
            countryName="Thailand ";
        else if(countryCode.equals("TG"))
            countryName="Togo ";
        else if(countryCode.equals("TO"))
            countryName="Tonga ";
        else if(countryCode.equals("TT"))
            countryName="Trinidad and Tobago ";
        else if(countryCode.equals("TN"))
            countryName="Tunisia ";
        else if(countryCode.equals("TR"))
            countryName="Turkey ";
        else if(countryCode.equals("TM"))
            countryName="Turkmenistan ";
        else if(countryCode.equals("TV"))
            countryName="Tuvalu ";
        else if(countryCode.equals("UG"))
            countryName="Uganda ";
        else if(countryCode.equals("UA"))
            countryName="Ukraine ";
        else if(countryCode.equals("AE"))
            countryName="United Arab Emirates ";
        else if(countryCode.equals("GB"))
            countryName="United Kingdom ";
        else if(countryCode.equals("US"))
            countryName="United States ";
        else if(countryCode.equals("UY"))
            countryName="Uruguay ";
        else if(countryCode.equals("UZ"))
            countryName="Uzbekistan ";
        else if(countryCode.equals("VU"))
            countryName="Vanuatu ";
        else if(countryCode.equals("VA"))
            countryName="Vatican City ";
        else if(countryCode.equals("VE"))
            countryName="Venezuela ";
        else if(countryCode.equals("VN"))
            countryName="Vietnam ";
        else if(countryCode.equals("VG"))
            countryName="Virgin Islands, British ";
        else if(countryCode.equals("VI"))
            countryName="Virgin Islands, U.S. ";
        else if(countryCode.equals("EH"))
            countryName="Western Sahara ";
        else if(countryCode.equals("YE"))
            countryName="Yemen ";
        else if(countryCode.equals("ZM"))
            countryName="Zambia ";
        else if(countryCode.equals("ZW"))
            countryName="Zimbabwe ";

        else
            countryName="Unknown";


        // Never null: either a listed name or "Unknown".
        return countryName;
    }



}
