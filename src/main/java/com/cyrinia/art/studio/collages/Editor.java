/*
 * Shows the chosen images stacked vertically, with the title "Template " plus the collageTemplate
 * extra, which defaults to 0 when absent.
 */
package com.cyrinia.art.studio.collages;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class Editor extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Template " + getIntent().getIntExtra("collageTemplate", 0));
        LinearLayout collage = new LinearLayout(this);
        collage.setOrientation(LinearLayout.VERTICAL);
        for (Uri uri : getIntent().<Uri>getParcelableArrayListExtra("arrayOfUris")) {
            ImageView image = new ImageView(this);
            image.setImageURI(uri);
            // Height 0 with weight 1 makes the images share the screen height equally, so two
            // images get half each.
            collage.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        }
        setContentView(collage);
    }
}
