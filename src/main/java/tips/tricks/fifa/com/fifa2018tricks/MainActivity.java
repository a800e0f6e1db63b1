/*
 * Shows a screen of game control tips. A navigation drawer of sections swaps a title, a background
 * image and a content image, and a splash layer covers the start. onCreate finds the views, builds
 * the drawer, starts a banner load and an interstitial load, and schedules the splash to close
 * onto the first section. Each drawer tap on a new content section shows the interstitial if it
 * has loaded and applies the section when it closes; otherwise it applies the section at once, and
 * in both cases it then reloads both ads. The splash timer and the click listener share
 * currentSection, which lets them skip repeat picks, and tapping the content image opens it in a
 * zoomable dialog.
 */
package tips.tricks.fifa.com.fifa2018tricks;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.mikepenz.materialdrawer.AccountHeader;
import com.mikepenz.materialdrawer.AccountHeaderBuilder;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

public class MainActivity extends AppCompatActivity {
    /**
     * Built in buildDrawer. The splash runnable uses it to redraw item 1 as selected.
     */
    Drawer drawer;
    /**
     * Kept as a field because the splash runnable and the click listener read its name for the
     * title and mark it selected.
     */
    PrimaryDrawerItem primaryDrawerItem1;
    /**
     * Each item's name is the title text shown when its section is picked.
     */
    PrimaryDrawerItem primaryDrawerItem2, primaryDrawerItem3, primaryDrawerItem4
            , primaryDrawerItem5, primaryDrawerItem6, primaryDrawerItem7, primaryDrawerItem8, primaryDrawerItem9;
/**
 * Holds the latest banner request so the failure listener can send the same request again.
 */
AdRequest adRequest;
private AdView adView;
    RelativeLayout splash;
    Toolbar toolbar;
    TextView text, title;
    ImageView content, image;
    /**
     * currentSection holds the identifier of the drawer section on screen. It starts at 0, which
     * matches no item, so the first pick of any section always goes through.
     */
    int currentSection = 0, j = 0;
    /**
     * Replaced by a new instance on every loadInterstitial call, so this field always points at
     * the newest, possibly still loading, ad.
     */
    private InterstitialAd interstitialAd;
    /**
     * View.setBackground(Drawable), used here and in the click listener, needs API 16 (Jelly
     * Bean).
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("FIFA18 Skills&Tricks");
        // The toolbar must be looked up first, because the drawer attaches its toggle to it.
        // buildDrawer also fills drawer and primaryDrawerItem1, which the splash runnable needs
        // when it fires.
        buildDrawer(toolbar);
        adView = findViewById(R.id.banner);
        title = findViewById(R.id.title);
        content = findViewById(R.id.content);
        image = findViewById(R.id.image);
        splash = findViewById(R.id.splash);
        // loadBanner uses adView, so it must run after the banner view is looked up on the line
        // above.
        loadBanner();
        // Starts the first interstitial load so that the first drawer pick can show it if it
        // finishes in time.
        loadInterstitial();
        // The splash hides after 1500 ms and opens on COMPLETE CONTROLS, unless a section's content
        // was picked before then. The Handler is created on the main thread, so the view changes
        // run there.
        new Handler().postDelayed(new Runnable() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void run() {
                if (splash.getVisibility() == View.VISIBLE) {
                    splash.setVisibility(View.GONE);
                    // A section picked during the splash already shows its content, and it stays.
                    if (content.getDrawable() != null) return;
                    // Setting the section before the view changes means a later tap on COMPLETE
                    // CONTROLS counts as a repeat and shows no ad.
                    currentSection = 1;
                    title.setText(primaryDrawerItem1.getName().toString());
                 image.setBackground(getResources().getDrawable(R.drawable.complete_controls));
                    content.setImageResource(R.drawable.cc);
                    // No click happened, so the drawer does not select item 1 by itself. It is
                    // marked selected here, and updateItem redraws it with that state.
                    primaryDrawerItem1.withSetSelected(true);
                    drawer.updateItem(primaryDrawerItem1);

                }
            }
        }, 1500);

        adView.loadAd(new AdRequest.Builder().build());

        // A tap opens the current content image in a dialog built around a PhotoView, which lets
        // the user pinch to zoom. Before any section is shown, content has no drawable and the
        // dialog is empty.
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                // The layout is inflated with no parent because the dialog supplies its own
                // container through setView.
                View layout = getLayoutInflater().inflate(R.layout.dialog_custom_layout, null);
                PhotoView imageView = layout.findViewById(R.id.imageView);
                imageView.setImageDrawable(content.getDrawable());
                builder.setView(layout);
                builder.create().show();
            }
        });
    }

    /**
     * This builds the navigation drawer. Identifiers 1 to 9 name the sections and are the values
     * stored in currentSection. Items 1 to 6 show an interstitial when possible, then swap the
     * title, background and content image. Items 7 and 8 only show a toast.
     */
    public void buildDrawer(Toolbar toolbar) {
        PrimaryDrawerItem primaryDrawerItem0 = new PrimaryDrawerItem().withIdentifier(0).withName("");
        primaryDrawerItem0.withEnabled(false);
        primaryDrawerItem1 = new PrimaryDrawerItem().withIdentifier(1).withName("COMPLETE CONTROLS");
        primaryDrawerItem1.withEnabled(true);
        primaryDrawerItem2 = new PrimaryDrawerItem().withIdentifier(2).withName("DEFENDING");
        primaryDrawerItem2.withEnabled(true);
        primaryDrawerItem3 = new PrimaryDrawerItem().withIdentifier(3).withName("SKILL MOVES - 1 STAR");
        primaryDrawerItem3.withEnabled(true);
        primaryDrawerItem4 = new PrimaryDrawerItem().withIdentifier(4).withName("SKILL MOVES - 2 AND 3 STAR");
        primaryDrawerItem4.withEnabled(true);
        primaryDrawerItem9 = new PrimaryDrawerItem().withIdentifier(9).withName("SKILL MOVES - 4 STAR");
        primaryDrawerItem9.withEnabled(true);
        primaryDrawerItem5 = new PrimaryDrawerItem().withIdentifier(5).withName("SKILL MOVES - 5 STAR");
        primaryDrawerItem5.withEnabled(true);
        primaryDrawerItem6 = new PrimaryDrawerItem().withIdentifier(6).withName("GOALKEEPER");
        primaryDrawerItem6.withEnabled(true);
        primaryDrawerItem7 = new PrimaryDrawerItem().withIdentifier(7).withName("NEWS");
        primaryDrawerItem7.withEnabled(true);
        primaryDrawerItem8 = new PrimaryDrawerItem().withIdentifier(8).withName("TUTORIALS");
        primaryDrawerItem8.withEnabled(true);
        // The header is only a fixed 200 px background image. Profile images are hidden and not
        // clickable, and it has no profile selection list.
        AccountHeader header = new AccountHeaderBuilder()
                .withActivity(this)
                .withHeightPx(200)
                .withHeaderBackground(R.drawable.cr7)
                .withHeaderBackgroundScaleType(
                        ImageView.ScaleType.CENTER_INSIDE)
                .withProfileImagesClickable(false)
                .withSelectionListEnabledForSingleProfile(false)
                .withProfileImagesVisible(false)
                .build();
        // Items appear in the order passed to addDrawerItems, so SKILL MOVES - 5 STAR (id 5) sits
        // above SKILL MOVES - 4 STAR (id 9). Clicks are matched by identifier, not by position.
        drawer = new DrawerBuilder()
                .withAccountHeader(header)
                .withActivity(this)
                .withToolbar(toolbar)
                .withActionBarDrawerToggle(true)
                .withActionBarDrawerToggleAnimated(true)
                .withCloseOnClick(true)
                .withSelectedItem(-1) // no item selected initially
                .addDrawerItems(  // add the items we want to use with our Drawer

                        primaryDrawerItem1,
                        primaryDrawerItem2,
                        primaryDrawerItem3, primaryDrawerItem4, primaryDrawerItem5,
                        primaryDrawerItem9, primaryDrawerItem6, primaryDrawerItem7, primaryDrawerItem8
                )
                .withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {

                        // When the picked section is already showing, this test fails and a
                        // repeat tap shows no ad and reloads nothing.
                        if (drawerItem.getIdentifier() == 1 && currentSection != 1) {


                            // If the ad is ready, the screen keeps the old section until the ad is
                            // dismissed. For example, with DEFENDING on screen and an ad loaded,
                            // tapping COMPLETE CONTROLS shows the ad, and only onAdClosed sets
                            // currentSection to 1 and swaps the images.
                            if (interstitialAd.isLoaded()) {
                                interstitialAd.show();
                                // The listener goes on the instance being shown. loadInterstitial
                                // below swaps the field for a new instance, but this object keeps
                                // the listener, so onAdClosed still updates the screen.
                                interstitialAd.setAdListener(new AdListener(){
                                    @Override
                                    public void onAdClosed() {
                                        currentSection = 1;
                                        title.setText(primaryDrawerItem1.getName().toString());
                                   image.setBackground(getResources().getDrawable(R.drawable.complete_controls));
                                        content.setImageResource(R.drawable.cc);
                                    }
                                });
                            } else {
                                // With no ad loaded, the section applies at once.
                                currentSection = 1;
                                title.setText(primaryDrawerItem1.getName().toString());
                                image.setBackground(getResources().getDrawable(R.drawable.complete_controls));
                                content.setImageResource(R.drawable.cc);
                            }




                            // Both ads reload after every accepted pick, whether or not an ad was
                            // shown. A pick made before the new interstitial finishes loading
                            // takes the else branch.
                            loadBanner();
                            loadInterstitial();
                            return false;
                        }
                        // DEFENDING follows the same pattern as section 1, with its own background
                        // and content drawables.
                        if (drawerItem.getIdentifier() == 2 && currentSection != 2) {


                            if (interstitialAd.isLoaded()) {
                                interstitialAd.show();
                                interstitialAd.setAdListener(new AdListener(){
                                    @Override
                                    public void onAdClosed() {
                                        // On this path currentSection changes only when the ad
                                        // closes. Until then the guard still compares against the
                                        // previous section.
                                        currentSection = 2;
                                        title.setText(primaryDrawerItem2.getName().toString());

                                    image.setBackground(getResources().getDrawable(R.drawable.definfding));
                                        content.setImageResource(R.drawable.definding);
                                    }
                                });
                            } else {
                                currentSection = 2;
                                title.setText(primaryDrawerItem2.getName().toString());

                                image.setBackground(getResources().getDrawable(R.drawable.definfding));
                                content.setImageResource(R.drawable.definding);
                            }
                            loadBanner();
                            loadInterstitial();

                            return false;
                        }
                        // SKILL MOVES - 1 STAR follows the same pattern and shares the skills
                        // background with identifiers 4, 9 and 5.
                        if (drawerItem.getIdentifier() == 3 && currentSection != 3) {



                            if (interstitialAd.isLoaded()) {
                                interstitialAd.show();
                                interstitialAd.setAdListener(new AdListener(){
                                    @Override
                                    public void onAdClosed() {
                                        currentSection = 3;
                                        title.setText(primaryDrawerItem3.getName().toString());
                                 image.setBackground(getResources().getDrawable(R.drawable.skills));
                                        content.setImageResource(R.drawable.skils1);
                                    }
                                });
                            } else {
                                currentSection = 3;
                                title.setText(primaryDrawerItem3.getName().toString());

                                image.setBackground(getResources().getDrawable(R.drawable.skills));
                                content.setImageResource(R.drawable.skils1);
                            }
                            loadBanner();
                            loadInterstitial();

                            return false;
                        }
                        // SKILL MOVES - 2 AND 3 STAR sets the content before the background. The
                        // two calls are independent, so their order makes no visible difference.
                        if (drawerItem.getIdentifier() == 4 && currentSection != 4) {


                            if (interstitialAd.isLoaded()) {
                                interstitialAd.show();
                                interstitialAd.setAdListener(new AdListener(){
                                    @Override
                                    public void onAdClosed() {
                                        currentSection = 4;
                                        title.setText(primaryDrawerItem4.getName().toString());
                                        content.setImageResource(R.drawable.skils2_3);
                               image.setBackground(getResources().getDrawable(R.drawable.skills));
                                    }
                                });
                            } else {
                                currentSection = 4;
                                title.setText(primaryDrawerItem4.getName().toString());
                                content.setImageResource(R.drawable.skils2_3);
                             image.setBackground(getResources().getDrawable(R.drawable.skills));

                            }
                            loadBanner();
                            loadInterstitial();

                            return false;
                        }
                        // Identifier 9 is SKILL MOVES - 4 STAR, added after the other items. It
                        // uses the same flow as the other skill sections.
                        if (drawerItem.getIdentifier() == 9 && currentSection != 9) {


                            if (interstitialAd.isLoaded()) {
                                interstitialAd.show();
                                interstitialAd.setAdListener(new AdListener(){
                                    @Override
                                    public void onAdClosed() {
                                        currentSection = 9;
                                        title.setText(primaryDrawerItem9.getName().toString());
                content.setImageResource(R.drawable.skils4);
                                 image.setBackground(getResources().getDrawable(R.drawable.skills));
                                    }
                                });
                            } else {
                                currentSection = 9;
                                title.setText(primaryDrawerItem9.getName().toString());
          content.setImageResource(R.drawable.skils4);
                             image.setBackground(getResources().getDrawable(R.drawable.skills));
                        }

                            loadBanner();
                            loadInterstitial();
                            return false;
                        }

                        // SKILL MOVES - 5 STAR has the same flow and the shared skills background.
                        if (drawerItem.getIdentifier() == 5 && currentSection != 5) {

                            if (interstitialAd.isLoaded()) {
                                interstitialAd.show();
                                interstitialAd.setAdListener(new AdListener(){
                                    @Override
                                    public void onAdClosed() {
                                        currentSection = 5;
                                        title.setText(primaryDrawerItem5.getName().toString());

                                        content.setImageResource(R.drawable.skils5);
                              image.setBackground(getResources().getDrawable(R.drawable.skills));
                                    }
                                });
                            } else {
                                currentSection = 5;
                                title.setText(primaryDrawerItem5.getName().toString());

                                content.setImageResource(R.drawable.skils5);
                          image.setBackground(getResources().getDrawable(R.drawable.skills));
}


                            loadBanner();
                            loadInterstitial();
                            return false;
                        }
                        // GOALKEEPER is the last section with content. It has its own background
                        // and content drawables.
                        if (drawerItem.getIdentifier() == 6 && currentSection != 6) {



                            if (interstitialAd.isLoaded()) {
                                interstitialAd.show();
                                interstitialAd.setAdListener(new AdListener(){
                                    @Override
                                    public void onAdClosed() {

                                        currentSection = 6;
                                        title.setText(primaryDrawerItem6.getName().toString());
                                 image.setBackground(getResources().getDrawable(R.drawable.goakeeper));
                                        content.setImageResource(R.drawable.goalkeeper);
                                    }
                                });
                            } else {
                                currentSection = 6;
                                title.setText(primaryDrawerItem6.getName().toString());

                                image.setBackground(getResources().getDrawable(R.drawable.goakeeper));
                                content.setImageResource(R.drawable.goalkeeper);
                            }
                            loadBanner();
                            loadInterstitial();

                            return false;
                        }
                        // NEWS has no content yet. Setting currentSection stops repeated taps from
                        // showing the toast again until another item is chosen.
                        if (drawerItem.getIdentifier() == 7 && currentSection != 7) {

                            currentSection = 7;
                            Toast.makeText(MainActivity.this, "Comming Soon", Toast.LENGTH_SHORT).show();
                            return false;
                        }
                        // TUTORIALS behaves like NEWS: it shows a toast once per new pick, with no
                        // ad and no reloads.
                        if (drawerItem.getIdentifier() == 8 && currentSection != 8) {

                            currentSection = 8;
                            Toast.makeText(MainActivity.this, "Comming Soon", Toast.LENGTH_SHORT).show();
                            return false;
                        }

                        // Reached on a repeat tap of the section already recorded in
                        // currentSection, or on an identifier no branch matches. Nothing on screen
                        // changes.
                        return false;
                    }
                }) // normal OnDrawerItemClickListener
                .build();
    }
    /**
     * Creates a fresh InterstitialAd on each call instead of reloading the old one. The previous
     * object leaves the field but keeps any listener already set on it. The load runs
     * asynchronously, and isLoaded stays false until it completes.
     */
    private void loadInterstitial() {

        interstitialAd = new InterstitialAd(this);


        // The ad unit id has to be set before loadAd is called.
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        interstitialAd.loadAd(new AdRequest.Builder().build());


    }
    /**
     * Builds a new request, stores it in adRequest, loads it into the banner and installs a
     * listener that retries on failure. Each call replaces the banner's previous listener.
     */
    private void loadBanner() {
        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The listener is set right after loadAd. The load completes asynchronously, so the
        // outcome of this load still reaches it.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // Resends the stored request. If that load also fails, this callback runs again,
                // so retries continue for as long as loads fail.
                adView.loadAd(adRequest);
            }
        });
    }
}
