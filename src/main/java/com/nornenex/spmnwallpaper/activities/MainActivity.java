/*
 * Builds the main screen around an ads helper, which is set up first, then given the banner view,
 * then asked to load an auto interstitial from Config.SERVER_URL. Each string in the favorites
 * array resource becomes one Pojo, and AdapterFavorite shows them in the grid at the grid's column
 * width.
 */
package com.nornenex.spmnwallpaper.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.nornenex.spmnwallpaper.Config;
import com.nornenex.spmnwallpaper.R;
import com.nornenex.spmnwallpaper.adapters.AdapterFavorite;
import com.nornenex.spmnwallpaper.utilities.Pojo;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    ads iklan;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        iklan = new ads(this);
        iklan.init();
        iklan.banner(findViewById(R.id.banner));
        iklan.loadautointer(Config.SERVER_URL);

        List<Pojo> favorites = new ArrayList<Pojo>();
        for (String url : getResources().getStringArray(R.array.favorites)) {
            favorites.add(new Pojo(url));
        }
        GridView grid = findViewById(R.id.grid);
        grid.setAdapter(new AdapterFavorite(favorites, this, grid.getColumnWidth()));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position is not used, so every cell makes the same call to show an
                // interstitial.
                iklan.showInterstitialAd();
            }
        });
    }
}
