/*
 * Binds paired devices to rows of the pairedlist layout, showing name and address from a
 * DiscoverModel and an icon chosen from the class of the BluetoothDevice at the same index. As in
 * the scan adapter, the DiscoverModel list comes through the constructor and the parallel device
 * list through setData, which must happen before binding. Each row's button reports the holder's
 * current adapter position to the listener, and an empty name displays as Unknown Device.
 */
package com.draletia.bluetoothMicspeaker.Adapter;

import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draletia.bluetoothMicspeaker.Model.DiscoverModel;
import com.draletia.bluetoothMicspeaker.R;
import com.draletia.bluetoothMicspeaker.interfaces.PairBtnClickListerner;

import java.util.List;

public class Adapter_Pair extends RecyclerView.Adapter<Adapter_Pair.ViewHolder> {

    List<DiscoverModel> discoverModelList;
    Context context;
    private PairBtnClickListerner btnclick;
    /**
     * Parallel to discoverModelList by index, supplying the device class for the icon.
     */
    private List<BluetoothDevice> mData;

    public Adapter_Pair(List<DiscoverModel> discoverModelList, Context context, PairBtnClickListerner listner) {
        this.discoverModelList = discoverModelList;
        this.context = context;
        this.btnclick = listner;
    }
    /**
     * Stores the reference only; no change notification is sent.
     */
    public  void setData(List<BluetoothDevice> data) {
        mData = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.pairedlist, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        DiscoverModel pairedItem = discoverModelList.get(position);
        BluetoothDevice mBTDevice=mData.get(position);
        BluetoothClass btClass=mBTDevice.getBluetoothClass();
        // There is no smartphone branch here, so a phone's class falls through to the Bluetooth
        // icon.
        if(btClass.getDeviceClass() == BluetoothClass.Device.COMPUTER_LAPTOP){
            holder.image_device_p.setImageResource(R.drawable.ic_laptop_o);
        }else if(btClass.getDeviceClass() == BluetoothClass.Device.AUDIO_VIDEO_HANDSFREE||btClass.getDeviceClass() ==BluetoothClass.Device.AUDIO_VIDEO_HEADPHONES||btClass.getDeviceClass() ==BluetoothClass.Device.AUDIO_VIDEO_LOUDSPEAKER||btClass.getDeviceClass() ==BluetoothClass.Device.AUDIO_VIDEO_MICROPHONE){
            holder.image_device_p.setImageResource(R.drawable.ic_headphone_symbol_o);
        }else if(btClass.getDeviceClass() == BluetoothClass.Device.WEARABLE_WRIST_WATCH){
            holder.image_device_p.setImageResource(R.drawable.ic_smart_watch_o);
        }else{
            holder.image_device_p.setImageResource(R.drawable.ic_bluetooth_close_o);
        }
        holder.name.setText(pairedItem.getName());
        holder.address.setText(pairedItem.getAddress());

        // Checked after the model's name has been set, so an empty name from the model is replaced
        // on screen while the model itself keeps the empty value.
        if(holder.name.getText().equals("") ||holder.name.getText()==null){
            holder.name.setText("Unknown Device");
        }

    }

    @Override
    public int getItemCount() {
        // The count comes from discoverModelList alone.
        return discoverModelList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView name,address;
        Button unpair;
        ImageView image_device_p;

        /**
         * Finds the row views once per inflated row and wires the button here rather than in
         * onBindViewHolder.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.name_bt_p);
            address = itemView.findViewById(R.id.address_bt_p);
            unpair = itemView.findViewById(R.id.paireddevices);
            image_device_p=itemView.findViewById(R.id.image_device_p);


            // The position is read at click time, not bind time, so the listener gets the row's
            // current place in the list. While a layout update is pending, this can be
            // RecyclerView.NO_POSITION.
            unpair.setOnClickListener(view -> btnclick.onBtnClick(getAdapterPosition()));

        }
    }

}
