/*
 * Binds scan results to rows of the scandevicelist layout. Each row shows a name and address from
 * a DiscoverModel. From the BluetoothDevice at the same index it also shows an icon chosen by
 * device class and a Pair or Un Pair label chosen by bond state. The two lists are parallel: the
 * DiscoverModel list comes through the constructor, and the device list must be supplied through
 * setData before any row is bound. A tap on a row's button hands that row's position to the
 * listener.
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

public class Adapter_BT extends RecyclerView.Adapter<Adapter_BT.ViewHolder> {

    /**
     * Source for names, addresses and the item count; index i must describe the same device as
     * index i of mData.
     */
    List<DiscoverModel> discoverList;
    Context context;
    private PairBtnClickListerner btnclick;
    /**
     * Devices parallel to discoverList, supplying class and bond state; it must hold at least
     * getItemCount entries.
     */
    private List<BluetoothDevice> mData;

    public Adapter_BT(List<DiscoverModel> discoverModelList, Context context, PairBtnClickListerner listner) {
        this.discoverList = discoverModelList;
        this.context = context;
        this.btnclick = listner;
    }
    /**
     * Stores the reference only and sends no change notification, so a caller that swaps the list
     * after rows are shown must also request a refresh.
     */
    public  void setData(List<BluetoothDevice> data) {
        mData = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.scandevicelist, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // Both lists are read at the same position, so their order must match.
        DiscoverModel discoverModel = discoverList.get(position);
        BluetoothDevice bt=mData.get(position);
        BluetoothClass classBt=bt.getBluetoothClass();

        if (!holder.name.getText().equals("")||holder.name.getText()!=null){
            // Icons are chosen by the full device class, first match wins. For example, a
            // loudspeaker's class matches the audio branch and gets the headphone icon, and any
            // class not listed falls through to the Bluetooth icon.
            if(classBt.getDeviceClass() == BluetoothClass.Device.COMPUTER_LAPTOP){
            holder.device_pic.setImageResource(R.drawable.ic_laptop_o);
        }else if(classBt.getDeviceClass() == BluetoothClass.Device.AUDIO_VIDEO_HANDSFREE||classBt.getDeviceClass() ==BluetoothClass.Device.AUDIO_VIDEO_HEADPHONES||classBt.getDeviceClass() ==BluetoothClass.Device.AUDIO_VIDEO_LOUDSPEAKER||classBt.getDeviceClass() ==BluetoothClass.Device.AUDIO_VIDEO_MICROPHONE){
            holder.device_pic.setImageResource(R.drawable.ic_headphone_symbol_o);
        }else if(classBt.getDeviceClass() == BluetoothClass.Device.WEARABLE_WRIST_WATCH){
                holder.device_pic.setImageResource(R.drawable.ic_smart_watch_o);
        }else if(classBt.getDeviceClass() == BluetoothClass.Device.PHONE_SMART){
                holder.device_pic.setImageResource(R.drawable.ic_smart_watch_o);
        }else{
            holder.device_pic.setImageResource(R.drawable.ic_bluetooth_close_o);
        }

        // Only BOND_BONDED changes the label, so a device that is still bonding also reads Pair.
        String state="Pair";
        // An already paired device offers "Un Pair".
        if(bt.getBondState()==BluetoothDevice.BOND_BONDED){
            state="Un Pair";
        }
        holder.pair.setText(state);
        holder.name.setText(discoverModel.getName());
        holder.address.setText(discoverModel.getAddress());


        }
        //Pair button click
        holder.pair.setOnClickListener(view ->
                btnclick.onBtnClick(position)
                );

        // The click listener above captures the position at bind time. Marking the holder
        // non-recyclable keeps RecyclerView from putting it in its pool for reuse at another
        // position.
        holder.setIsRecyclable(false);

    }

    @Override
    public int getItemCount() {
        // The count comes from discoverList alone.
        return discoverList.size();
    }


    /**
     * Looks up the four row views once, when the row layout is inflated.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView name,address;
        ImageView device_pic;
        Button pair;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.name_bt);
            address = itemView.findViewById(R.id.address_bt);
            pair = itemView.findViewById(R.id.pair);
            device_pic=itemView.findViewById(R.id.image_device);

        }
    }
}
