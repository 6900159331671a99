package com.zenvafen.tictalktutor.common;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The countries a tutor can pick: name, calling code ("+86") and id. The id is the ISO 3166-1
 * numeric code, which the server takes as the country id and the flag URLs are named by.
 */
public class CountryCodeList {

    private static final String COUNTRIES = "["
            + "{\"id\":156,\"name\":\"China\",\"dial_code\":\"+86\"},"
            + "{\"id\":344,\"name\":\"Hong Kong\",\"dial_code\":\"+852\"},"
            + "{\"id\":446,\"name\":\"Macao\",\"dial_code\":\"+853\"},"
            + "{\"id\":158,\"name\":\"Taiwan\",\"dial_code\":\"+886\"},"
            + "{\"id\":840,\"name\":\"United States\",\"dial_code\":\"+1\"},"
            + "{\"id\":124,\"name\":\"Canada\",\"dial_code\":\"+1\"},"
            + "{\"id\":826,\"name\":\"United Kingdom\",\"dial_code\":\"+44\"},"
            + "{\"id\":372,\"name\":\"Ireland\",\"dial_code\":\"+353\"},"
            + "{\"id\":36,\"name\":\"Australia\",\"dial_code\":\"+61\"},"
            + "{\"id\":554,\"name\":\"New Zealand\",\"dial_code\":\"+64\"},"
            + "{\"id\":710,\"name\":\"South Africa\",\"dial_code\":\"+27\"},"
            + "{\"id\":608,\"name\":\"Philippines\",\"dial_code\":\"+63\"},"
            + "{\"id\":702,\"name\":\"Singapore\",\"dial_code\":\"+65\"},"
            + "{\"id\":458,\"name\":\"Malaysia\",\"dial_code\":\"+60\"},"
            + "{\"id\":356,\"name\":\"India\",\"dial_code\":\"+91\"},"
            + "{\"id\":392,\"name\":\"Japan\",\"dial_code\":\"+81\"},"
            + "{\"id\":410,\"name\":\"Korea, Republic of\",\"dial_code\":\"+82\"}"
            + "]";

    public JSONArray getCountryCodeList() {
        try {
            return new JSONArray(COUNTRIES);
        } catch (JSONException e) {
            // COUNTRIES is a fixed, valid list.
            throw new IllegalStateException(e);
        }
    }

    /**
     * One map per country with the keys "name", "dial_code" and "id", in list order.
     */
    public List<HashMap<String, Object>> getCountryCodeData() {
        List<HashMap<String, Object>> data = new ArrayList<>();
        JSONArray array = getCountryCodeList();
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            HashMap<String, Object> map = new HashMap<>();
            map.put("name", obj.optString("name"));
            map.put("dial_code", obj.optString("dial_code"));
            map.put("id", obj.optInt("id"));
            data.add(map);
        }
        return data;
    }
}
