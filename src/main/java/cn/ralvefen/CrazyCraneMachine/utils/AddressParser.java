/*
 * Parses the bundled region JSON into a list of provinces, each holding its cities and their
 * district names, using Gson to match JSON keys to the public fields.
 */
package cn.ralvefen.CrazyCraneMachine.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;

/**
 * Reads the province / city / district tree the address form picks from, shipped as
 * assets/region.json.
 */
public class AddressParser {
    private static final String REGION_FILE = "region.json";

    /**
     * Gson fills these fields by name. A key that is missing from the JSON leaves its field null.
     */
    public static class Province {
        public String name;
        public List<City> cities;
    }

    public static class City {
        public String name;
        public List<String> districts;
    }

    public static List<Province> getProvinces(Context context) {
        // Each call opens and parses the file again. The asset is decoded as UTF-8, and
        // try-with-resources closes the stream even when Gson throws.
        try (Reader reader = new InputStreamReader(context.getAssets().open(REGION_FILE), "UTF-8")) {
            return new Gson().fromJson(reader, new TypeToken<List<Province>>() {
            }.getType());
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + REGION_FILE, e);
        }
    }
}
