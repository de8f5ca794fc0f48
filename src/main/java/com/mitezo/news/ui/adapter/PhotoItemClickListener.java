/*
 * Opens the big-image viewer over all of a photo's pictures when a grid item is tapped, starting
 * at the tapped index.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.mitezo.news.data.model.personal.Photo;
import com.mitezo.news.ui.BigImageViewActivity;

import java.util.ArrayList;

class PhotoItemClickListener implements AdapterView.OnItemClickListener{
    final PhotoAdapter owner;
    final Photo photo;

    PhotoItemClickListener(PhotoAdapter owner, Photo photo){
        this.owner = owner;
        this.photo = photo;
    }

    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The new list keeps the order of photo.image, so the tapped position picks the matching
        // picture in the viewer.
        ArrayList<String> images = new ArrayList<>();
        for (String i:photo.image){
            images.add(i);
        }
        BigImageViewActivity.launch(owner.context, images, position);
    }
}
