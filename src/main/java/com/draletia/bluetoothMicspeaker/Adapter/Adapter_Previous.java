/*
 * Binds saved Devices records to rows of the previousdevicelist layout, showing name, address and
 * connection time. Each record's pair and availability flags decide the button: unpair when
 * paired, pair when only available, hidden otherwise. Availability alone also shows or hides a
 * separate marker view. Tapping the button hands the bind-time position to the Btnpairunpair
 * listener.
 */
package com.draletia.bluetoothMicspeaker.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draletia.bluetoothMicspeaker.R;
import com.draletia.bluetoothMicspeaker.interfaces.Btnpairunpair;
import com.draletia.bluetoothMicspeaker.interfaces.Devices;

import java.util.List;

public class Adapter_Previous extends RecyclerView.Adapter<Adapter_Previous.ViewHolder> {

    List<Devices> devicesList;
    Context context;
    private Btnpairunpair btnclick;

    public Adapter_Previous(List<Devices> devicesList, Context context, Btnpairunpair btnclick) {
        this.devicesList = devicesList;
        this.context = context;
        this.btnclick = btnclick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.previousdevicelist, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        Devices device = devicesList.get(position);
        holder.bt_name.setText(device.getBt_name());
        holder.bt_address.setText(device.getBt_address());
        holder.time_added.setText(device.getDate_connected());

        // The button starts hidden; only the first two branches below make it visible.
        holder.pair.setVisibility(View.GONE);
        String type= device.getDevice_type();

        // Paired takes priority over available, so a device that is both shows unpair.
        if(device.ispair()){
            holder.pair.setText("unpair");
            holder.pair.setVisibility(View.VISIBLE);
        }else if(device.isavailable()){
            holder.pair.setText("pair");
            holder.pair.setVisibility(View.VISIBLE);
        }else{
            holder.pair.setVisibility(View.GONE);
        }

        // The marker depends only on availability, so a paired but unavailable device shows unpair
        // with no marker.
        if(device.isavailable()){
            holder.view.setVisibility(View.VISIBLE);
        }else{
            holder.view.setVisibility(View.GONE);
        }

        // Only the exact lowercase string laptop gets the laptop icon; any other value, including
        // Laptop, gets the watch icon.
        if(type.equals("laptop")){
            holder.device_image.setImageResource(R.drawable.ic_laptop_o);
        }else{
            holder.device_image.setImageResource(R.drawable.ic_smart_watch_o);
        }

        // The position captured here is the one the row was bound at.
        holder.pair.setOnClickListener(view ->
            btnclick.onBtnClick(position));
        }


    @Override
    public int getItemCount() {
        return devicesList.size();
    }

    /**
     * Holds the row views, including the marker view toggled by availability.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView bt_name,bt_address,time_added;
        ImageView device_image;
        Button pair;
        View view;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            bt_name = itemView.findViewById(R.id.name_bt_pr);
            bt_address = itemView.findViewById(R.id.address_bt_pr);
            time_added = itemView.findViewById(R.id.date_time);
            device_image=itemView.findViewById(R.id.image_device_pr);
            pair=itemView.findViewById(R.id.pair);
            view=itemView.findViewById(R.id.my_view);

        }
    }

}
