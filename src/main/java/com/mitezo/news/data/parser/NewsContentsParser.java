/*
 * Builds a ChannelContents from a channel JSON response. parse reads three optional arrays:
 * "focus" and "swift" are mapped straight to model lists through Gson, while "data" is walked
 * object by object and each entry is handed to CardNavigator according to its card_type. Absent
 * arrays are skipped, so the result may hold any subset of the three lists.
 */
package com.mitezo.news.data.parser;

import android.text.TextUtils;

import com.mitezo.news.data.model.ChannelContents;
import com.mitezo.news.data.model.FocusImage;
import com.mitezo.news.data.model.card.BaseCard;
import com.mitezo.news.data.model.card.SwiftCard;
import com.mitezo.news.manager.CardNavigator;
import com.mitezo.news.util.GsonUtil;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsContentsParser implements IParser<ChannelContents> {

    @Override
    public ChannelContents parse(String jsonStr) throws JSONException {
        // Stays null for a null or empty input, so callers must handle a null result; malformed
        // JSON throws JSONException instead.
        ChannelContents contents = null;
        if (!TextUtils.isEmpty(jsonStr)) {
            JSONObject jsonObj = new JSONObject(jsonStr);
            contents = new ChannelContents();

            JSONArray jsonArray = jsonObj.optJSONArray("focus");
            if (jsonArray != null && jsonArray.length() > 0) {
                ArrayList<FocusImage> focusImages = GsonUtil.fromJson(jsonArray.toString(),
                        new TypeToken<List<FocusImage>>() {
                        }.getType());
                contents.addFocus(focusImages);
            }

            // Unlike focus and swift, an empty data array is not skipped and still reaches addData
            // as an empty list.
            jsonArray = jsonObj.optJSONArray("data");
            if (jsonArray != null) {
                ArrayList<BaseCard> cards = parseElements(jsonArray);
                contents.addData(cards);
            }

            jsonArray = jsonObj.optJSONArray("swift");
            if (jsonArray != null && jsonArray.length() > 0) {

                ArrayList<SwiftCard> swiftCards = GsonUtil.fromJson(jsonArray.toString(), new TypeToken<List<SwiftCard>>() {
                }.getType());
                contents.addSwift(swiftCards);
            }
        }
        return contents;
    }

    private ArrayList<BaseCard> parseElements(JSONArray jsonArray) {
        int size = jsonArray.length();
        ArrayList<BaseCard> cards = new ArrayList<BaseCard>();
        for (int i = 0; i < size; i++) {
            // Entries that are not objects (numbers, strings, null) are skipped rather than
            // failing the whole parse.
            JSONObject jsonObj = jsonArray.optJSONObject(i);
            if (jsonObj != null) {
                parseElement(cards, jsonObj);
            }
        }
        return cards;
    }

    private void parseElement(ArrayList<BaseCard> target, JSONObject jsonObj) {
        // A missing card_type reads as 0, and a null from CardNavigator drops the entry without an
        // error.
        BaseCard card = CardNavigator.parseCard(jsonObj.optInt("card_type"), jsonObj);
        if (card != null) {
            target.add(card);
        }
    }
}
