/*
 * Shows a list of WeatherInfo forecast items as cards in a RecyclerView. onCreateViewHolder
 * inflates each card and caches its views in a WeatherViewHolder. onBindViewHolder fills those
 * views from the item at a position and loads its icon through Picasso. The item list is kept by
 * reference, so callers that change it must notify the adapter. A tap on a card goes to the
 * optional OnItemClickListener with the card's adapter position.
 */
package app.weather;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dorritec.weathernow.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class WeatherAdapter extends RecyclerView.Adapter<WeatherAdapter.WeatherViewHolder> {
    public ArrayList<WeatherInfo> items;
    /**
     * The caller assigns this directly; while it is null, taps are ignored.
     */
    public OnItemClickListener listener;

    public Context context;

    public WeatherAdapter(Context context, ArrayList<WeatherInfo> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Receives the adapter position of the tapped card.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    // Binds the forecast item at the given position to its view holder
    @Override
    public void onBindViewHolder(WeatherViewHolder holder, int position) {
        WeatherInfo currentItem = items.get(position);

        String iconUrl = currentItem.getIconUrl();
        String description = currentItem.getDescription();
        String dateTime = currentItem.getDateTime();
        String temperature = currentItem.getTemperature();
        String maxTemp = currentItem.maxTemp;
        String minTemp = currentItem.minTemp;
        int pressure = currentItem.getPressure();
        int conditionCode = currentItem.getConditionCode();


        holder.description.setText(description);
        holder.dateTime.setText(dateTime);
        // Values arrive as text and get a degree sign appended; the min and max labels are padded
        // with spaces around their arrows.
        holder.temperature.setText(temperature + "°");
        holder.minTemp.setText("↓ " + minTemp + "°" + "    ");
        holder.maxTemp.setText("  ↑ " + maxTemp + "°" + "  ");


        // Picasso fetches the icon asynchronously and sets it once loaded; the null callback means
        // no success or error hook.
        Picasso.with(context).load(iconUrl).into(holder.icon, null);
    }


    // Inflates the layout of a forecast item and wraps it in a view holder
    @Override
    public WeatherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the card itself.
        View v = LayoutInflater.from(context).inflate(R.layout.weather_layout, parent, false);
        WeatherViewHolder evh = new WeatherViewHolder(v);
        return evh;
    }

    // Number of forecast items
    @Override
    public int getItemCount() {
        return items.size();
    }

    public class WeatherViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView description;
        public TextView dateTime;

        public TextView temperature;
        public TextView minTemp;
        public TextView maxTemp;


        public WeatherViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.image_view);
            description = itemView.findViewById(R.id.weather_description);
            dateTime = itemView.findViewById(R.id.date_time);
            temperature = itemView.findViewById(R.id.temp_forecast);
            minTemp = itemView.findViewById(R.id.minTemp);
            maxTemp = itemView.findViewById(R.id.maxTemp);
            CardView cardView = itemView.findViewById(R.id.cardView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // position of this holder in the adapter
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            listener.onItemClick(position);
                        }
                    }
                }
            });


        }


    }


}
