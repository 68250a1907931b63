/*
 * Plain holder for one weather entry. Most values are kept as text, pressure and condition code as
 * ints, and latitude as a boxed Double. The constructor sets the public fields, and a few getters
 * expose some of them to the list adapter.
 */
package app.weather;

public class WeatherInfo {
    public String iconUrl;
    public String description;
    public String dateTime;
    public String temperature;
    public String maxTemp;
    public String minTemp;
    public String windSpeed;
    public String humidity;
    public String sunrise;
    public String sunset;
    public String feelsLike;
   public String visibility;
   public int conditionCode;
   public int pressure;
    /**
     * Boxed, so unlike the int fields it can hold null.
     */
    public Double latitude;
    public String cityName;
    public String country;

    /**
     * Arguments are positional and mostly Strings, so callers must keep this order; minTemp comes
     * before maxTemp here, the reverse of the field order.
     */
    public WeatherInfo(String iconUrl,
                       String description,
                       String dateTime,
                       String temperature,
                       String minTemp,
                       String maxTemp,
                       String windSpeed,
                       String humidity,
                       String sunrise,
                       String sunset,

                       String feelsLike,
                       String visibility,
                       Double latitude,
                       String cityName,
                       int conditionCode,
                       int pressure, String weatherHighCelsius, String country) {
        this.iconUrl = iconUrl;
        this.description = description;
        this.dateTime = dateTime;
        this.temperature = temperature;
        this.minTemp = minTemp;
        this.maxTemp = maxTemp;
        this.windSpeed = windSpeed;
        this.humidity = humidity;
        this.sunrise = sunrise;
        this.sunset = sunset;
        this.feelsLike=feelsLike;
        this.visibility= visibility;
        this.latitude = latitude;
        this.cityName = cityName;
        this.conditionCode =conditionCode;
        this.pressure = pressure;
        this.country = country;
    }

    /**
     * Read by the adapter when it binds a card.
     */
    public int getConditionCode() {
        return conditionCode;
    }

    public String getDescription() {
        return description;
    }

    public int getPressure() {
        return pressure;
    }

    /**
     * The adapter passes this URL to Picasso to load the card icon.
     */
    public String getIconUrl() {
        return iconUrl;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getTemperature() {
        return temperature;
    }
}
