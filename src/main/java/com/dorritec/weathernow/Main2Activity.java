/*
 * Shows the details of one weather entry. onCreate reads string extras and a wind angle from the
 * launching Intent, turns the angle into a compass label, fills the text views and loads the image
 * URL with Picasso. When an icon code is present it then calls setWeatherBackground. That method
 * picks a remote background image by the code and, for some codes, turns every text view under one
 * layout group black through the recursive setTextBlack. The back field is assigned in onCreate
 * before setWeatherBackground runs, and it is that method's image target, so this order must hold.
 */
package com.dorritec.weathernow;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class Main2Activity extends AppCompatActivity {
    /**
     * Compass label that onCreate derives from the wind_deg extra and appends to the wind text; it
     * is null until onCreate has run.
     */
    public String windDirection;
    /**
     * Image target for setWeatherBackground; onCreate must assign it before that method is called.
     */
    public ImageView back;
    /**
     * Walks the view tree depth-first. Each TextView child gets black text and each nested
     * ViewGroup is entered recursively, so text at any depth is reached; other views are skipped.
     * Subclasses of TextView, such as Button and EditText, turn black as well.
     */
    public void setTextBlack(ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); ++i) {
            View nextChild = viewGroup.getChildAt(i);
            if (nextChild instanceof TextView) {
                ((TextView)nextChild).setTextColor(Color.BLACK);
            } else if (nextChild instanceof ViewGroup){
                // Recursion goes as deep as the layout is nested; a layout with no children does
                // nothing.
                setTextBlack((ViewGroup) nextChild);
            }
        }
    }
    /**
     * Compares iconCode with exact string equality, so it must not be null; onCreate checks this
     * before calling. Any code not listed falls to the final else and gets the default background.
     * Some codes share a result: 02d and 04d load the same file, and 11d with 11n and 50d with 50n
     * share one branch each. Codes 02n, 03n and 04n use centerInside, which shows the whole image
     * inside the view; every other code uses centerCrop, which fills the view and cuts off the
     * edges.
     */
    public void setWeatherBackground(String iconCode){
        // Every branch assigns request, including the final else, so the call after the chain always
        // has a value. A new branch must assign it too.
        RequestCreator request;
        // Looked up in the content view, so this needs setContentView to have run first; it is the
        // group whose text may turn black.
        RelativeLayout list = findViewById(R.id.relativeLayout2);
        if(iconCode.equals("01d")){
            // Only 01d, 02d, 03d, 04d, 13d and the two 50 codes recolour the text; every other
            // code leaves the colours set by the layout.
            setTextBlack(list);
            request = Picasso.with(this).load("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/clear_green.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN");
            // fit() waits until the target view has been measured and resizes the image to it, so
            // it only works with the ImageView target passed to into() below.
            request.fit();
            request.centerCrop();
        }else if(iconCode.equals("01n")){
            request = Picasso.with(this).load("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/clearn.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN");
            request.fit();
            request.centerCrop();
        }else if(iconCode.equals("02d")){
            setTextBlack(list);
            request = Picasso.with(this).load("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/c2.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN");
            request.fit();
            request.centerCrop();
        }else if(iconCode.equals("02n")){
            request = Picasso.with(this).load("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/c5.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN");
            request.fit();
            request.centerInside();
        }else if(iconCode.equals("03d")){
            setTextBlack(list);
            request = Picasso.with(this).load("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/c3.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN");
            request.fit();
            request.centerCrop();
        }else if(iconCode.equals("03n")){
            request = Picasso.with(this).load("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/c7.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN");
            request.fit();
            request.centerInside();
        }else if(iconCode.equals("04d")){
            setTextBlack(list);
            request = Picasso.with(this).load("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/c2.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN");
            request.fit();
            request.centerCrop();
        }else if(iconCode.equals("04n")){
            request = Picasso.with(this).load("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/c6.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN");
            request.fit();
            request.centerInside();
        }else if(iconCode.equals("09d")){
            request = Picasso.with(this).load("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/r22.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN");
            request.fit();
            request.centerCrop();
        }else if(iconCode.equals("09n")){
            request = Picasso.with(this).load("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/r31.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN");
            request.fit();
            request.centerCrop();
        }else if(iconCode.equals("10d")){
            request = Picasso.with(this).load("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/r1.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN");
            request.fit();
            request.centerCrop();
        }else if(iconCode.equals("10n")){
            request = Picasso.with(this).load("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/r21.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN");
            request.fit();
            request.centerCrop();
        }else if(iconCode.equals("11d")||iconCode.equals("11n")){
            request = Picasso.with(this).load("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/t0.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN");
            request.fit();
            request.centerCrop();
        }else if(iconCode.equals("13d")){
            setTextBlack(list);
            request = Picasso.with(this).load("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/s0.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN");
            request.fit();
            request.centerCrop();
        }else if(iconCode.equals("13n")){
            request = Picasso.with(this).load("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/s12n.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN");
            request.fit();
            request.centerCrop();
        }else if(iconCode.equals("50d")||iconCode.equals("50n")){
            setTextBlack(list);
            request = Picasso.with(this).load("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/a21.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN");
            request.fit();
            request.centerCrop();
        }else{
            request = Picasso.with(this).load("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/background.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN");
            request.fit();
            request.centerCrop();
        }
        // Starts the load asynchronously into back. With a null callback, success and failure both
        // go unhandled here.
        request.into(back, null);
    }
    /**
     * Every text field comes from a string extra, and a missing one is shown as the word "null" by
     * the concatenations below. The description is read from the creatorName extra and the
     * date-time from likeCount.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        Intent intent=getIntent();
        String imageUrl=intent.getStringExtra("imageUrl");
        String description=intent.getStringExtra("creatorName");
        String dateTime=intent.getStringExtra("likeCount");
        String temp=intent.getStringExtra("temperature");
        String pressure=intent.getStringExtra("pressure");
        String windSpeed=intent.getStringExtra("wind_speed");
        // A missing angle defaults to 0.0, which the chain below maps to "North".
        double windDeg =intent.getDoubleExtra("wind_deg" ,0.0);
        String humidity=intent.getStringExtra("humidity");
        String groundLevel=intent.getStringExtra("ground_level");
        String seaLevel =intent.getStringExtra("sea_level");
        String rainVolume=intent.getStringExtra("rainVolume");
        String clouds=intent.getStringExtra("clouds");
        String iconCode=intent.getStringExtra("iconName");
        // Splits the circle into 16 sectors of 22.5 degrees, each centred on a compass point; the
        // North range wraps across 360/0. Each boundary appears in two ranges and the first
        // matching branch wins, so 11.25 gives "North" and 33.75 gives "North- North East". For
        // example, 200 fails every earlier range and lands in 191.25–213.75, giving "South- South
        // West".
        if((windDeg>=348.75&&windDeg<=360.00)||(windDeg>=0.00&&windDeg<=11.25)){
            windDirection="North";
        }else if(windDeg>=11.25&&windDeg<=33.75){
            windDirection="North- North East";
        }else if(windDeg>=33.75&&windDeg<=56.25){
            windDirection="North East";
        }else if(windDeg>=56.25&&windDeg<=78.75){
            windDirection="East- North East";
        }else if(windDeg>=78.75&&windDeg<=101.25){
            windDirection="East";
        }else if(windDeg>=101.25&&windDeg<=123.75){
            windDirection="East- South East";
        }else if(windDeg>=123.75&&windDeg<=146.25){
            windDirection="South East";
        }else if(windDeg>=146.25&&windDeg<=168.75){
            windDirection="South- South East";
        }else if(windDeg>=168.75&&windDeg<=191.25){
            windDirection="South";
        }else if(windDeg>=191.25&&windDeg<=213.75){
            windDirection="South- South West";
        }else if(windDeg>=213.75&&windDeg<=236.25){
            windDirection="South West";
        }else if(windDeg>=236.25&&windDeg<=258.75){
            windDirection="West- South West";
        }else if(windDeg>=258.75&&windDeg<=281.25){
            windDirection="West";
        }else if(windDeg>=281.25&&windDeg<=303.75){
            windDirection="West- North West";
        }else if(windDeg>=303.75&&windDeg<=326.25){
            windDirection="North West";
        }else if(windDeg>=326.25&&windDeg<=348.75){
            windDirection="North- North West";
        }else{
            // Reached for angles below 0 or above 360, such as -5 or 400, and for NaN, because
            // every comparison with NaN is false.
            windDirection="?";
        }

        ImageView back1=findViewById(R.id.image_view_detail);
        TextView descriptionText=findViewById(R.id.description_detail);
        TextView dateTimeText=findViewById(R.id.date_time_detail);
        TextView temp1=findViewById(R.id.temp_detailss);
        TextView pressure1=findViewById(R.id.pressure_details);
        TextView wind1 =findViewById(R.id.wind_details);
        TextView seaLevel1=findViewById(R.id.Sea_level);
        TextView groundLevel1=findViewById(R.id.Gnd_level);
        TextView clouds1=findViewById(R.id.clouds_details);
        TextView humidity1=findViewById(R.id.humidity_details);
        TextView rainVolume1=findViewById(R.id.rainVol);
        back=findViewById(R.id.back_detail);

        // This image goes to the detail view, separate from the background view that
        // setWeatherBackground fills.
        Picasso.with(this).load(imageUrl).into(back1,null);
        descriptionText.setText(description);
        dateTimeText.setText("Date & Time:"+dateTime);
        temp1.setText(temp+"\u00B0");
        pressure1.setText("Pressure:"+pressure+" hpa");
        // The direction follows the speed, for example "Wind Speed:3.5 m/s South".
        wind1.setText("Wind Speed:"+windSpeed+" m/s "+windDirection);
        seaLevel1.setText("Sea Level:"+seaLevel+" hpa");
        groundLevel1.setText("Ground Level: "+groundLevel+" hpa");
        clouds1.setText("Cloudiness:"+clouds+" %");
        humidity1.setText("Humidity:"+humidity+" %");
        rainVolume1.setText("Rain Volume in last 3 hours: "+rainVolume+" mm");
        // Without an icon code the background from the layout stays, and the text keeps its layout
        // colours.
        if(iconCode!=null)setWeatherBackground(iconCode);
    }

}
