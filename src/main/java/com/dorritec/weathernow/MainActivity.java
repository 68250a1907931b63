/*
 * Drives the weather screen. onCreate binds the views, wires the buttons and asks for the weather
 * of defaultCity. requestWeather fires a current-weather request and a forecast request at once,
 * and each response handler receives this activity. showCurrentWeather and fetchDarkSkyWeather
 * also copy results into shared preferences for the widgets. The forecast list and
 * openForecastDetail index the same entries by position, so forecastItems and forecastJson must
 * come from the same forecast response. Views are looked up only in onCreate, so every other
 * method needs onCreate to have run first.
 */
package com.dorritec.weathernow;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.weather.CurrentWeather;
import app.weather.DampedCosineInterpolator;
import app.weather.DismissClickListener;
import app.weather.DontShowAgainClickListener;
import app.weather.ForecastResponseHandler;
import app.weather.OpenMarketClickListener;
import app.weather.WeatherAdapter;
import app.weather.WeatherInfo;
import app.weather.WeatherJson;
import app.weather.WeatherResponseHandler;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Main screen: the current weather and the 5-day forecast of one city, with the controls that
 * change, refresh and show them.
 */
public class MainActivity extends AppCompatActivity {

    // Every URL the app builds starts from these, so a run can point them at another server.
    public static String weatherBaseUrl = "https://api.openweathermap.org";
    public static String darkSkyBaseUrl = "https://api.darksky.net";
    public static String iconBaseUrl = "https://openweathermap.org";
    public static String defaultCity = "London";
    public static final String APP_ID = "YOUR_API_KEY";
    public static final String DARK_SKY_KEY = "YOUR_DARK_SKY_KEY";

    /**
     * Last city asked for. requestWeather sets it before any response comes back, so the update
     * button retries that name even if its request failed.
     */
    public String city;
    /**
     * Raw forecast response text; openForecastDetail parses it again on every tap to read keys
     * that WeatherInfo does not keep.
     */
    public String forecastJson;
    /**
     * Card data for the forecast list, cleared and refilled by parseForecast; a card's adapter
     * position is its index here.
     */
    public ArrayList<WeatherInfo> forecastItems = new ArrayList<WeatherInfo>();

    public ProgressBar progressBar;
    public ImageView startImage;
    public ImageView startImage2;
    public ImageView weatherIcon;
    public TextView cityText;
    public TextView tempText;
    public TextView descriptionText;
    public TextView dateText;
    public TextView detailsText;
    public EditText cityField;
    public RecyclerView forecastList;
    public Button buttonAd;
    public Button detailsButton;
    public Button statisticsButton;
    public Button changeCityButton;
    public Button changeButton;
    public Button updateButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        progressBar = findViewById(R.id.progressBar);
        startImage = findViewById(R.id.startImage);
        startImage2 = findViewById(R.id.startImage2);
        weatherIcon = findViewById(R.id.weatherIcon);
        cityText = findViewById(R.id.cityText);
        tempText = findViewById(R.id.tempText);
        descriptionText = findViewById(R.id.descriptionText);
        dateText = findViewById(R.id.dateText);
        detailsText = findViewById(R.id.detailsText);
        cityField = findViewById(R.id.cityField);
        forecastList = findViewById(R.id.forecastList);
        buttonAd = findViewById(R.id.buttonAd);
        detailsButton = findViewById(R.id.detailsButton);
        statisticsButton = findViewById(R.id.statisticsButton);
        changeCityButton = findViewById(R.id.changeCityButton);
        changeButton = findViewById(R.id.changeButton);
        updateButton = findViewById(R.id.updateButton);

        // Refreshes the city last asked for, which is defaultCity until another one is entered.
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestWeather(city);
                // The button shrinks and springs back past its size a few times before it settles.
                ScaleAnimation bounce = new ScaleAnimation(0.7f, 1f, 0.7f, 1f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                bounce.setDuration(1000);
                bounce.setInterpolator(new DampedCosineInterpolator(0.2, 20));
                v.startAnimation(bounce);
            }
        });
        // Only reveals the entry field and its confirm button; nothing is requested until
        // changeButton is pressed.
        changeCityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cityField.setVisibility(View.VISIBLE);
                changeButton.setVisibility(View.VISIBLE);
            }
        });
        changeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Surrounding spaces are trimmed, so a field holding only spaces counts as empty
                // and sends no request.
                String typed = cityField.getText().toString().trim();
                if (typed.isEmpty()) {
                    Toast.makeText(MainActivity.this, "Please enter a city name", Toast.LENGTH_SHORT).show();
                } else {
                    requestWeather(typed);
                }
            }
        });
        detailsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleVisibility(detailsText);
            }
        });
        statisticsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleVisibility(forecastList);
            }
        });
        buttonAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, Main4Activity.class));
            }
        });

        // The first load always uses defaultCity, and the rate dialog is offered on every start
        // unless its dontshowagain flag is set.
        requestWeather(defaultCity);
        showRateDialog();
    }

    /**
     * Flips between VISIBLE and GONE; an INVISIBLE view also becomes VISIBLE, and GONE means the
     * view takes no layout space.
     */
    public static void toggleVisibility(View view) {
        view.setVisibility(view.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * Asks for the current weather and the 5-day forecast of the city; the handlers show them.
     */
    public void requestWeather(String cityName) {
        city = cityName;
        // Both requests share one param set: q holds the city name and appid the key.
        RequestParams params = new RequestParams();
        params.put("q", cityName);
        params.put("appid", APP_ID);
        // A client per request: one client's requests share its HttpContext, and two at a time
        // can then find each other's released connection there and fail.
        new AsyncHttpClient().get(weatherBaseUrl + "/data/2.5/weather", params, new WeatherResponseHandler(this));
        new AsyncHttpClient().get(weatherBaseUrl + "/data/2.5/forecast", params, new ForecastResponseHandler(this));
    }

    public void showRateDialog() {
        SharedPreferences prefs = getSharedPreferences("apprater", MODE_PRIVATE);
        // The dontshowagain flag lives in the apprater file, the same file whose editor the never
        // button's listener is given.
        if (prefs.getBoolean("dontshowagain", false)) {
            return;
        }
        Dialog dialog = new Dialog(this);
        dialog.setTitle(R.string.rate_title);
        dialog.setContentView(R.layout.rate_dialog);
        dialog.findViewById(R.id.rateButton).setOnClickListener(new OpenMarketClickListener(this, dialog));
        dialog.findViewById(R.id.laterButton).setOnClickListener(new DismissClickListener(dialog));
        dialog.findViewById(R.id.neverButton).setOnClickListener(new DontShowAgainClickListener(prefs.edit(), dialog));
        dialog.show();
    }

    /**
     * Shows the weather on the main screen and saves what the current-weather widget reads.
     */
    public static void showCurrentWeather(MainActivity activity, CurrentWeather weather) {
        activity.cityText.setText(weather.cityName + ", " + weather.cityCountry);
        activity.tempText.setText(weather.getTemperatureText());
        activity.descriptionText.setText(weather.description);
        // getIdentifier looks the icon name up among drawables by name, so every iconName that
        // CurrentWeather produces needs a drawable of exactly that name; an unknown name yields 0.
        activity.weatherIcon.setImageResource(activity.getResources().getIdentifier(weather.iconName, "drawable", activity.getPackageName()));
        activity.dateText.setText(CurrentWeather.dateText);
        // windIcon stays 0 when the wind has no direction, and then no arrow is shown.
        String arrow = weather.windIcon == 0 ? "" : new String(Character.toChars(weather.windIcon));
        activity.detailsText.setText("Feels like: " + weather.feelsLike + "°"
                + "\nMin: " + weather.minTemp + "°   Max: " + weather.maxTemp + "°"
                + "\nHumidity: " + weather.humidity + " %"
                + "\nPressure: " + weather.pressure + " hpa"
                + "\nWind: " + weather.windSpeed + " m/s " + weather.windDirection + " " + arrow
                + "\nVisibility: " + weather.visibility + " km"
                + "\nClouds: " + weather.cloudCover + " %"
                + "\nSunrise: " + weather.sunriseClock + "   Sunset: " + weather.sunsetClock);

        // Each value goes to its own preferences file under its own key, and a reader must use the
        // same file and key pair.
        activity.getSharedPreferences("prefs11", MODE_PRIVATE).edit().putString("name1", weather.iconName).apply();
        activity.getSharedPreferences("widgetTemp", MODE_PRIVATE).edit().putString("name2", weather.getTemperatureText()).apply();
        activity.getSharedPreferences("widgetDesc", MODE_PRIVATE).edit().putString("name3", weather.description).apply();
        activity.getSharedPreferences("widgetCity", MODE_PRIVATE).edit().putString("name4", weather.cityName).apply();
    }

    public static String kelvinToCelsius(double kelvin) {
        // Subtracts 273.15 and rounds with Math.rint, which sends an exact .5 to the even
        // neighbour: 294.15 gives "21" and 300.0 (26.85) gives "27". The result is a whole-number
        // string with no unit.
        return Integer.toString((int) Math.rint(kelvin - 273.15));
    }

    /**
     * Fills the forecast list with one card per 3-hour entry; a tapped card opens its details.
     */
    public void parseForecast(WeatherJson forecast) {
        try {
            // Both lookups come before the list is cleared, so a response without list or city
            // leaves the old cards untouched.
            JSONArray list = forecast.json.getJSONArray("list");
            JSONObject cityJson = forecast.json.getJSONObject("city");
            // From here on, a bad entry throws partway through, leaving forecastItems with only
            // the entries before it and skipping the new adapter.
            forecastItems.clear();
            for (int i = 0; i < list.length(); i++) {
                JSONObject entry = list.getJSONObject(i);
                JSONObject main = entry.getJSONObject("main");
                // Only the first weather condition of an entry is used for its icon, description
                // and id.
                JSONObject weather = entry.getJSONArray("weather").getJSONObject(0);
                // The icon URL is built from the entry's icon code, and temperatures become whole
                // Celsius strings; visibility is optional and becomes "----" when absent, while
                // every other key read here is required.
                forecastItems.add(new WeatherInfo(
                        iconBaseUrl + "/img/wn/" + weather.getString("icon") + "@2x.png",
                        weather.getString("description"),
                        entry.getString("dt_txt"),
                        kelvinToCelsius(main.getDouble("temp")),
                        kelvinToCelsius(main.getDouble("temp_min")),
                        kelvinToCelsius(main.getDouble("temp_max")),
                        String.valueOf(entry.getJSONObject("wind").getDouble("speed")),
                        main.getString("humidity"),
                        cityJson.getString("sunrise"),
                        cityJson.getString("sunset"),
                        kelvinToCelsius(main.getDouble("feels_like")),
                        entry.optString("visibility", "----"),
                        cityJson.getJSONObject("coord").getDouble("lat"),
                        cityJson.getString("name"),
                        weather.getInt("id"),
                        main.getInt("pressure"),
                        kelvinToCelsius(main.getDouble("temp_max")),
                        cityJson.getString("country")));
            }
            // A new adapter is built on every parse, and its click listener passes the tapped
            // position straight to openForecastDetail.
            WeatherAdapter adapter = new WeatherAdapter(this, forecastItems);
            adapter.listener = new WeatherAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    openForecastDetail(position);
                }
            };
            forecastList.setAdapter(adapter);
        } catch (JSONException e) {
            Log.e("WeatherNow", "Bad forecast " + e);
        }
    }

    /**
     * Opens Main2Activity with the forecast entry at position, under the keys it reads.
     */
    public void openForecastDetail(int position) {
        try {
            // position indexes both forecastJson's list and forecastItems, so both must come from
            // the same response or the extras will mix two entries.
            JSONObject entry = new JSONObject(forecastJson).getJSONArray("list").getJSONObject(position);
            JSONObject main = entry.getJSONObject("main");
            WeatherInfo item = forecastItems.get(position);
            Intent intent = new Intent(this, Main2Activity.class);
            intent.putExtra("imageUrl", item.iconUrl);
            intent.putExtra("creatorName", item.description);
            intent.putExtra("likeCount", item.dateTime);
            intent.putExtra("temperature", item.temperature);
            // pressure, grnd_level and sea_level are read as strings from the raw entry; if any is
            // missing the call throws, nothing opens and the error is only logged.
            intent.putExtra("pressure", main.getString("pressure"));
            intent.putExtra("wind_speed", item.windSpeed);
            // Sent as a double, the same type the detail tests pass for wind_deg.
            intent.putExtra("wind_deg", entry.getJSONObject("wind").getDouble("deg"));
            intent.putExtra("humidity", item.humidity);
            intent.putExtra("ground_level", main.getString("grnd_level"));
            intent.putExtra("sea_level", main.getString("sea_level"));
            // Only rainy entries carry a rain volume.
            intent.putExtra("rainVolume", entry.has("rain") ? entry.getJSONObject("rain").getString("3h") : "0");
            intent.putExtra("clouds", entry.getJSONObject("clouds").getString("all"));
            intent.putExtra("iconName", entry.getJSONArray("weather").getJSONObject(0).getString("icon"));
            startActivity(intent);
        } catch (JSONException e) {
            Log.e("WeatherNow", "Bad forecast entry " + e);
        }
    }

    /**
     * Saves the daily and hourly forecasts that the daily and hourly widgets read.
     */
    public void fetchDarkSkyWeather(CurrentWeather weather) {
        // The path is the key, then latitude and longitude joined by a comma, taken from the
        // current-weather result.
        String url = darkSkyBaseUrl + "/forecast/" + DARK_SKY_KEY + "/" + weather.getLatitude() + "," + weather.getLongitude();
        new AsyncHttpClient().get(url, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // Both sections are read before either is saved, so a response missing one of
                    // them saves neither.
                    String daily = response.getJSONObject("daily").toString();
                    String hourly = response.getJSONObject("hourly").toString();
                    // Each forecast is stored as JSON text in its own preferences file and key,
                    // for the widgets to parse.
                    getSharedPreferences("prefs1", MODE_PRIVATE).edit().putString("name", daily).apply();
                    getSharedPreferences("hourly", MODE_PRIVATE).edit().putString("nameX", hourly).apply();
                } catch (JSONException e) {
                    Log.e("WeatherNow", "Bad daily/hourly forecast " + e);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject response) {
                // A failure only logs, so the stored forecasts keep their earlier values.
                Log.e("WeatherNow", "Daily/hourly forecast failed, status " + statusCode + ": " + e);
            }
        });
    }

    /**
     * Posts the weather as a notification whose action shows it again as toasts.
     */
    public void showWeatherNotification(CurrentWeather weather) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Created on every call; with the same id the existing channel is kept, so the call
        // matters only before the first notification.
        manager.createNotificationChannel(new NotificationChannel("weather", "Weather", NotificationManager.IMPORTANCE_DEFAULT));

        Intent intent = new Intent(this, NotificationReceiver.class);
        intent.putExtra("toastMessage", weather.cityName + ": " + weather.getTemperatureText());
        intent.putExtra("toastMessage2", weather.description);
        intent.putExtra("toastAlert", "Wind: " + weather.windSpeed + " m/s " + weather.windDirection);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and replaces its
        // extras, so the action always carries the latest weather.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // 0 when no drawable matches iconName; the same id serves as both the small icon and the
        // action icon.
        int icon = getResources().getIdentifier(weather.iconName, "drawable", getPackageName());
        Notification notification = new Notification.Builder(this, "weather")
                .setSmallIcon(icon)
                .setContentTitle(weather.cityName + " " + weather.getTemperatureText())
                .setContentText(weather.description)
                .addAction(new Notification.Action(icon, "Show", pendingIntent))
                .build();
        // Id 1 is fixed, so each call replaces the earlier notification instead of adding another.
        manager.notify(1, notification);
    }
}
