/*
 * Hosts the collage maker's start screen: a paged template gallery with a circle indicator, a
 * banner area and CMS-driven ads. Swiping pages sets a base template index, and tapping a template
 * (through the static openGallery) opens a multi-image picker. The picked paths are gathered in
 * onActivityResult and passed, with the chosen template index, to the Editor activity. Static
 * fields (the context, package name, instance and path list) carry state between the static
 * openGallery and the running activity. Because of that, onCreate must run before openGallery is
 * called.
 */
package com.cyrinia.art.studio.collages;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.customGallery.CustomGallery;
import com.helper.PagerGalleryAdapter;
import com.kovacnicaCmsLibrary.CMSActivity;
import com.kovacnicaCmsLibrary.CMSMain;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.File;
import java.util.ArrayList;

public class Main extends CMSActivity
                  implements View.OnClickListener,CirclePageIndicator.PageNumEvent
{
    public static String PACKAGE_NAME;
    ImageLoader imageLoader;
    Handler handler;

    /**
     * Static so the static openGallery can clear it. It is cleared on create, on resume and on
     * every gallery open, so Editor receives only the paths from the latest pick.
     */
    private static ArrayList<String> _SelectedImagePath = new ArrayList<String>();

    private ArrayList<Uri> _ChosenImageUri = new ArrayList<Uri>();
    public static Context context;
    /**
     * Absolute template index sent to Editor; collageTemplate below is the index of the first
     * template on the current page.
     */
    public static int selectedTemplate = 0;
    public static int collageTemplate;
    private CirclePageIndicator _Indicator;
    private ViewPager _Pager;
    private PagerGalleryAdapter _PagerAdapter;

    boolean finish = false;
    boolean cmsShouldExit = false;
    private RelativeLayout BannerLayout;
    /**
     * Lets the static openGallery call startActivityForResult; it stays null until onCreate has
     * run.
     */
    private static Main _MainInstance;
    boolean appStart = true;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
    	super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		context = getApplicationContext();
        PACKAGE_NAME= getApplicationContext().getPackageName();
        _MainInstance = Main.this;
        _SelectedImagePath.clear();

        // The string resource is compared without case, so "yes" or "Yes" also starts the CMS in
        // server mode.
        if(getString(R.string.CMSfromServer).equalsIgnoreCase("YES"))
        	CMSMain.startCMS(true);
        else
        	CMSMain.startCMS(false);


        _Indicator = findViewById(R.id.circleViewHolderRelativeLayout).findViewById(R.id.circle);
        _Pager = findViewById(R.id.pager);

        _Indicator.setActivity(Main.this);

        _PagerAdapter = new PagerGalleryAdapter(Main.this);
        _Pager.setAdapter(_PagerAdapter);

        // Dimensions and widths are scaled by screen density; with density 2 the stroke is 1.5*2 =
        // 3 pixels.
        float density = getResources().getDisplayMetrics().density;
        _Indicator.setRadius(Main.this.getResources().getDimension(R.dimen.circleRadius)*density);
        _Indicator.setFillColor(getResources().getColor(R.color.innerOfSelectedCircleColor));
        _Indicator.setPageColor(getResources().getColor(R.color.innerOfCircleColor));
        _Indicator.setStrokeColor(getResources().getColor(R.color.outerOfCircleColor));
        _Indicator.setStrokeWidth(1.5f*density);

        // Binds the indicator to the pager only after the adapter is set, so it can read the page
        // count.
        _Indicator.setViewPager(_Pager);
        
        initImageLoader();
        
        BannerLayout = findViewById(R.id.adsdkContent);
        BannerLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
    }

    // method for bringing up the image browser
    public static void openGallery(Context con, int position)
    {
       _SelectedImagePath.clear();
       // Pages hold 12 templates each, so position 3 on the third page (collageTemplate 24) gives
       // template 27.
       selectedTemplate = collageTemplate+position;

       Intent i = new Intent("luminous.ACTION_MULTIPLE_PICK");
       // Restricting the intent to this app's package means only the picker declared in this app
       // answers the custom action.
       i.setPackage(PACKAGE_NAME);

       // Request code 200 must match the check in onActivityResult.
       _MainInstance.startActivityForResult(i, 200);
   }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200 && resultCode == RESULT_OK)
        {
            String[] all_path = data.getStringArrayExtra("all_path");
            ArrayList<CustomGallery> dataT = new ArrayList<CustomGallery>();
            _ChosenImageUri.clear();

            // Each path is kept both as a string and as a Uri parsed from the file path, so the
            // two lists stay in the same order.
            for (String string : all_path)
            {
                CustomGallery item = new CustomGallery();
                _ChosenImageUri.add(Uri.parse(new File(string).toString()));
                item.sdcardPath = string;
                _SelectedImagePath.add(string);
                dataT.add(item);
            }

            Intent i = new Intent(Main.this,Editor.class);
            i.putStringArrayListExtra("arrayOfStrings", _SelectedImagePath);
            i.putExtra("arrayOfUris", _ChosenImageUri);
            i.putExtra("collageTemplate",selectedTemplate);

            startActivity(i);
        }
    }

    public String getPath(Uri uri)
    {
        String[] projection = { MediaStore.Images.Media.DATA };
        // Returns the data column of the first row; managedQuery ties the cursor to this
        // activity's lifecycle.
        Cursor cursor = managedQuery(uri, projection, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }
 
    private void initImageLoader() {

        // RGB_565 stores 2 bytes per pixel instead of 4, halving bitmap memory, and images are
        // stretched to fit their target exactly.
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheOnDisc()
        		.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(Main.this)   
        .defaultDisplayImageOptions(defaultOptions) 	
        .memoryCache(new WeakMemoryCache());

        imageLoader = ImageLoader.getInstance();
        imageLoader.init(config.build());
        handler = new Handler();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        _SelectedImagePath.clear();
        // Resyncs the base index from the indicator after returning to this screen, since page
        // events are the only other place it is updated.
        collageTemplate=_Indicator.getCurrentPage()*12;
    }


    @Override
    public void onPagerSelectedPage(int position)
    {
        collageTemplate=position*12;
    }


	@Override
	public void onPause()
	{
		CMSMain.pause(this);
		super.onPause();
	}

	@Override
	public void onBackPressed() 
	{
		 System.gc();
		 
		 // Back is handled in two steps. If the CMS consumes it, the app exits only once
		 // cmsShouldExit has been set. Otherwise the flag is set and the exit interstitial is
		 // tried; if none is shown the app exits now, and if one is shown, closing it finishes the
		 // activity below.
		 if(CMSMain.onBackPressed())
		 {
			 if(cmsShouldExit)
				 super.onBackPressed();
		 }
		 else
		 {
			 cmsShouldExit = true;
			 if(!CMSMain.showInterstitialForActionID(this, getString(R.string.exit_app_cmsActionId)))
				 super.onBackPressed();
		 }
	}
	
	@Override
	public void fullScreenADclosedForActionID(String actionId){
		if(actionId.equalsIgnoreCase(getString(R.string.exit_app_cmsActionId)))
			finish();
	}

	@Override
	public void bannerAvaiableForActionID(String actionId) 
	{
		// Always asks for the banner action ID whatever actionId arrived, and replaces the
		// layout's content only when a view is returned.
		ViewGroup viewGroup = CMSMain.bannerViewForActionID(this, getString(R.string.banner_cmsActionId));
		
		if(viewGroup != null)
		{
			BannerLayout.removeAllViews();
			BannerLayout.addView(viewGroup);
		}
	}
	
	@Override
	public void onCMSReady(boolean succes) {
		super.onCMSReady(succes);
	}
	
	@Override
	public void startInterstitialAvaiableForActionID(String actionId){
		CMSMain.showStartInterstitialForActionID(this, getString(R.string.new_app_start));
	}

	@Override
	public void onStop() {
		super.onStop();
	}
}
