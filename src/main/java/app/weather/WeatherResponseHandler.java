/*
 * Handles the JSON reply of a current-weather request for the main activity. On success it
 * converts the reply with CurrentWeather.fromJson. If that yields an object, it shows the weather,
 * calls fetchDarkSkyWeather and posts a notification. Either way it then hides the loading views
 * and reveals the action buttons. On failure it logs and shows a long toast.
 */
package app.weather;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.dorritec.weathernow.MainActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

public class WeatherResponseHandler extends JsonHttpResponseHandler {
    public final MainActivity activity;

    public WeatherResponseHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Log.d("WeatherNow", "Success! JSON: " + response.toString());
        CurrentWeather weather = CurrentWeather.fromJson(response);

        // A null result skips display, but the loading screen is still cleared below.
        if (weather != null) {
            MainActivity.showCurrentWeather(activity, weather);
            activity.fetchDarkSkyWeather(weather);
            activity.showWeatherNotification(weather);
        }
        activity.progressBar.setVisibility(View.GONE);
        activity.startImage.setVisibility(View.GONE);
        activity.buttonAd.setVisibility(View.VISIBLE);
        activity.detailsButton.setVisibility(View.VISIBLE);
        activity.startImage2.setVisibility(View.GONE);
        activity.statisticsButton.setVisibility(View.VISIBLE);
        activity.changeCityButton.setVisibility(View.VISIBLE);
        activity.detailsButton.setVisibility(View.VISIBLE);
        activity.changeButton.setVisibility(View.VISIBLE);
        activity.updateButton.setVisibility(View.VISIBLE);

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject response) {
        // Passes the error message on to the library's string-response failure overload before
        // logging.
        onFailure(statusCode, headers, e.getLocalizedMessage(), e);
        Log.e("WeatherNow", "Fail " + e.toString());
        Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_LONG).show();
        Log.d("WeatherNow", "Status code " + statusCode);
        Log.d("WeatherNow", "Here's what we got instead " + response);
    }
}
