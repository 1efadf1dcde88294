/*
 * The dialog is a three-level picker driven by two fields. A null mProvince means the list shows
 * provinces. A set mProvince with a null mCity means it shows that province's cities. When both
 * are set it shows districts. Each tap reads the object behind the tapped position and either
 * fills the list from that object or finishes. updateView clears both fields, so the dialog can be
 * opened again from the top.
 */
package cn.ralvefen.CrazyCraneMachine.mine.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.utils.AddressParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Region picker: one list that steps from the provinces to the chosen province's cities, then to
 * the chosen city's districts. The third tap hands province, city and district to the listener
 * and closes the dialog; a level with no entries is passed on as "".
 */
public class DialogSelectAddress extends AlertDialog implements AdapterView.OnItemClickListener {

    private final Context mContext;
    private SelectAddressListener mListener;
    private TextView mTitle;
    private ArrayAdapter<String> mAdapter;
    private List<AddressParser.Province> mProvinces;
    /**
     * Together with mCity this marks the current level. Both are indexed by tap position, in the
     * order their names were listed.
     */
    private AddressParser.Province mProvince;
    private AddressParser.City mCity;

    public DialogSelectAddress(Context context) {
        super(context, R.style.MyDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_address);
        mTitle = findViewById(R.id.address_title);
        ListView list = findViewById(R.id.address_list);
        // The adapter is given a fresh ArrayList, so clear and addAll can replace its rows later.
        mAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(this);
        findViewById(R.id.address_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Starts again from the province list. Call after show(), which builds the views.
     */
    public void updateView(List<AddressParser.Province> provinces) {
        // Resetting both levels makes the next tap a province tap, even if an earlier pick stopped
        // partway.
        mProvinces = provinces;
        mProvince = null;
        mCity = null;
        // The title shows the generic prompt at province level. Deeper levels show the path picked
        // so far.
        mTitle.setText(R.string.mine_new_choose_region);
        List<String> names = new ArrayList<>();
        for (AddressParser.Province province : provinces) {
            names.add(province.name);
        }
        showNames(names);
    }

    public void setSelectAddressListener(SelectAddressListener listener) {
        mListener = listener;
    }

    /**
     * The same adapter is reused at every level. Only its rows are replaced.
     */
    private void showNames(List<String> names) {
        mAdapter.clear();
        mAdapter.addAll(names);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mProvince == null) {
            mProvince = mProvinces.get(position);
            // A province with no cities (null or empty) finishes at once, passing "" for both city
            // and district.
            if (mProvince.cities == null || mProvince.cities.isEmpty()) {
                select("", "");
                return;
            }
            mTitle.setText(mProvince.name);
            List<String> names = new ArrayList<>();
            for (AddressParser.City city : mProvince.cities) {
                names.add(city.name);
            }
            showNames(names);
        } else if (mCity == null) {
            // The position indexes the cities in the same order as the names listed above.
            mCity = mProvince.cities.get(position);
            if (mCity.districts == null || mCity.districts.isEmpty()) {
                select(mCity.name, "");
                return;
            }
            // The title joins province and city names with no separator.
            mTitle.setText(mProvince.name + mCity.name);
            // District names are listed directly, since districts are held as strings.
            showNames(mCity.districts);
        } else {
            // The third tap finishes with the city and the tapped district.
            select(mCity.name, mCity.districts.get(position));
        }
    }

    private void select(String city, String district) {
        // The province picked at the first level is always reported. The picked levels stay set
        // after dismiss until updateView is called again.
        mListener.selectAddress(mProvince.name, city, district);
        dismiss();
    }

    public interface SelectAddressListener {
        void selectAddress(String province, String city, String district);
    }
}
