/*
 * Shows a menu screen with three tiles: lifecycle cost, unit converter and calculator. Each tile
 * opens its screen and closes this one. onCreate starts the notification service and sets fonts.
 * It restores the auth token from shared preferences and checks the stored logout date, which can
 * send the user back to login. On Lollipop and later it also builds a side drawer with home,
 * password change and logout rows; SlideMenuClickListener passes each row click to selectedItem.
 * onCreate must assign resources and functionSelectSharedPref before the drawer code and
 * selectedItem read them.
 */
package com.galvevik.lcc.ui;

import android.app.ActionBar;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galvevik.lcc.R;
import com.galvevik.lcc.adapter.NavigationDrawerAdapter;
import com.galvevik.lcc.bean.Constants;
import com.galvevik.lcc.bean.ThreadDefine;
import com.galvevik.lcc.notifications.SendGoogleNotificationService;
import com.galvevik.lcc.util.MaterialDialog;
import com.galvevik.lcc.util.ServiceEngUtil;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class FunctionSelectorActivity extends AppCompatActivity {
    private LinearLayout lifeCycleLinear;
    private LinearLayout converterLinear;
    private LinearLayout calculatorLinear;
    private MaterialDialog matDialog;

    private Resources resources;
    private ActionBar actionBar;
    private Toolbar toolbar;
    /**
     * Null below Lollipop, or when onCreate stopped before setNavigationDrawer ran. onPostCreate
     * and onConfigurationChanged check it for that reason.
     */
    public android.support.v7.app.ActionBarDrawerToggle toggle;

    private NavigationDrawerAdapter navigationDrawer;

    private DrawerLayout drawerLayout;
    private ListView drawerList;
    private RelativeLayout drawerListRel;

    private ActionBarDrawerToggle drawerToggle;

    /**
     * Both faces are loaded in onCreate before overrideFonts runs, because overrideFonts applies
     * verdanaBoldType to every text view it reaches.
     */
    private Typeface verdanaBoldType;
    private Typeface verdanaNormalType;

    /**
     * Opened in onCreate and later read by selectedItem for the user type. getDateTime and
     * clearLoginCredentials open the same preferences file again by name.
     */
    private SharedPreferences functionSelectSharedPref;
    /**
     * Empty until onCreate reads "country". The "IND" default selects the non-US lifecycle image.
     */
    private String userCountry = "";
    private String userRole = "";

    private BroadcastReceiver mRegistrationBroadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_function_selector);
        // Every signed-in path lands here: the service retries an unsent registration id on its interval.
        startService(new Intent(this, SendGoogleNotificationService.class));

        // Any exception from here on ends setup at the failing step, including a ParseException
        // from getDateTime. The tiles after that point get no click listeners.
        try {
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            toolbar.setNavigationIcon(R.drawable.ic1_menu);
            setSupportActionBar(this.toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            verdanaBoldType = Typeface.createFromAsset(this.getAssets(), "fonts/verdanab.ttf");
            verdanaNormalType = Typeface.createFromAsset(this.getAssets(), "fonts/verdana.ttf");
            LinearLayout outLL = (LinearLayout) findViewById(R.id.outer);
            // Walks every view under the outer layout and makes its text bold. Where the title and
            // version text views sit inside it, the setTypeface calls below run later and give
            // them the normal face.
            overrideFonts(this, outLL);
            matDialog = new MaterialDialog(this);

            /**
             * keep the keyboard hidden*/
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

            resources = getResources();

            // The same private preferences file holds the country, user name, department, user
            // type, auth token, user id and logout date used across this class.
            functionSelectSharedPref = this.getSharedPreferences(
                    ThreadDefine.SHARED_PREF_NAME, Context.MODE_PRIVATE);

            userCountry = functionSelectSharedPref.getString("country", "IND");
            userRole = "Jordan";

            // The static token is refilled from preferences only when it is empty. A token already
            // held in memory from an earlier screen is kept as it is.
            if (ThreadDefine.AUTHENTICATION_TOKEN.length() == 0) {
                ThreadDefine.AUTHENTICATION_TOKEN = functionSelectSharedPref.getString(Constants.AUTH_TOKEN, "");
            }
            // May start LoginActivity and call finish(). finish() does not return from onCreate,
            // so the rest of the screen is still built before the activity closes.
            getDateTime();

            TextView elgiAppTxt = (TextView) findViewById(R.id.elgi_txt);
            elgiAppTxt.setTypeface(verdanaNormalType);

            TextView versionTxt = (TextView) findViewById(R.id.app_ver_txt);
            versionTxt.setTypeface(verdanaNormalType);
            // Shows the ver string, a space, then the installed versionName reported by
            // ServiceEngUtil.
            versionTxt.setText(getString(R.string.ver) + " " + ServiceEngUtil.getCurrentVersion(getApplicationContext()).versionName);

            // to show the drawer layout
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                // Below Lollipop the drawer fields and toggle stay null, and the drawer is never
                // set up.
                setNavigationDrawer();
            }

            LinearLayout elgiLay = (LinearLayout) findViewById(R.id.dashboardView);
            lifeCycleLinear = (LinearLayout) findViewById(R.id.lifecycle);
            ImageView lifecycleimage = (ImageView) findViewById(R.id.lifecyle_img);

            // Matches the country ignoring case, so "US" or "us" picks the US image. The stored
            // value or the "IND" default picks the general one.
            if (userCountry.equalsIgnoreCase("us")) {
                lifecycleimage.setImageResource(R.drawable.lifecycle_us);
            } else {
                lifecycleimage.setImageResource(R.drawable.lifecyclecost);
            }

            // Each tile calls finish() after starting its screen, so pressing back there does not
            // return to this menu.
            lifeCycleLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent lifecyleInt = new Intent(FunctionSelectorActivity.this, DashboardActivity.class);
                    startActivity(lifecyleInt);
                    finish();
                }
            });

            converterLinear = (LinearLayout) findViewById(R.id.converter);
            converterLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent converterInt = new Intent(FunctionSelectorActivity.this, UnitConverterActivity.class);
                    startActivity(converterInt);
                    finish();

                }
            });

            calculatorLinear = (LinearLayout) findViewById(R.id.calculator);
            calculatorLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent calculatorInt = new Intent(FunctionSelectorActivity.this, CalculatorMainActivity.class);
                    startActivity(calculatorInt);
                    finish();
                }
            });


        } catch (Exception e) {

        }
    }

    /**
     * Recurses depth-first through view groups and sets the bold face on each TextView, including
     * subclasses such as Button. Each call catches its own exceptions, so a failing child does not
     * stop its siblings.
     */
    private void overrideFonts(Context context, View v) {
        try {
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    View child = vg.getChildAt(i);
                    overrideFonts(context, child);
                }
            } else if (v instanceof TextView) {
                ((TextView) v).setTypeface(verdanaBoldType);
            }
        } catch (Exception e) {

        }
    }

    // for setting the drawer layout
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void setNavigationDrawer() {
        // Reads the header text from the same preferences file as onCreate. A missing username or
        // department shows as an empty line.
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerListRel = (RelativeLayout) findViewById(R.id.drawer_view);
        // list slide menu items
        drawerList = (ListView) findViewById(R.id.menu_lst);

        TextView userName = (TextView) findViewById(R.id.username);
        TextView userDept = (TextView) findViewById(R.id.department);

        SharedPreferences myPref = this.getSharedPreferences(ThreadDefine.SHARED_PREF_NAME, Context.MODE_PRIVATE);
        userName.setText(myPref.getString("username", ""));
        userDept.setText(myPref.getString("department", ""));

        // Opening or closing the drawer invalidates the options menu. That calls
        // onPrepareOptionsMenu, which re-attaches and refreshes the drawer adapter.
        toggle = new android.support.v7.app.ActionBarDrawerToggle(this,
                drawerLayout, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                // triggers onPrepareOptionsMenu() to refresh the drawer list
                invalidateOptionsMenu();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                invalidateOptionsMenu();
            }
        };
        toggle.setDrawerIndicatorEnabled(true);
        drawerLayout.setDrawerListener(toggle);
        drawerLayout.setElevation(10);

        // Makes the indicator match the drawer's current open or closed state. onPostCreate calls
        // it again after the state is restored.
        toggle.syncState();


        // The row order must match the icon array and the positions in selectedItem: 0 is home and
        // has no action, 1 is password change, 2 is logout.
        String[] navigationArrStr = {resources.getString(R.string.home), resources.getString(R.string.password_change), resources.getString(R.string.logout)};

        navigationDrawer = new NavigationDrawerAdapter(FunctionSelectorActivity.this, R.layout.navigation_row, navigationArrStr, new int[]{R.drawable.home, R.drawable.key, R.drawable.logout});
        drawerList.setAdapter(navigationDrawer);

        // refreshing the slide menu view
        navigationDrawer.notifyDataSetChanged();
        drawerLayout.invalidate();

        // slide menu item click listener
        drawerList.setOnItemClickListener(new SlideMenuClickListener());

    }

    /**
     * Highlights the tapped row and returns the previously tapped row to the navigation-bar
     * colour. It then toggles the drawer and passes the row position to selectedItem.
     */
    private class SlideMenuClickListener implements AdapterView.OnItemClickListener {

        /**
         * Holds only the most recently tapped row, so at most one row keeps the selection colour.
         */
        private View lastSelectedView = null;

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            clearSelection();
            lastSelectedView = view;
            view.setBackgroundColor(resources.getColor(R.color.blue_sel_list));


            // Rows can only be tapped while the drawer is open, so this branch normally closes it.
            if (drawerLayout.isDrawerOpen(drawerListRel)) {
                drawerLayout.closeDrawer(drawerListRel);
            } else {
                drawerLayout.openDrawer(drawerListRel);
            }
            selectedItem(position);
        }

        public void clearSelection() {
            if (lastSelectedView != null)
                lastSelectedView.setBackgroundColor(resources.getColor(R.color.blue_nav_bar));

        }

    }

    /**
     * Position 1 handles a password change and position 2 logs out. Position 0 and any other
     * position do nothing.
     */
    public void selectedItem(int position) {
        getSupportFragmentManager().beginTransaction();

        switch (position) {
            case 1:
                // The two user types whose passwords are managed in an external directory only get
                // a toast and stay on this screen. Any other type opens ChangePasswordActivity
                // with fromActivity set to "login" and closes this activity.
                String userType = functionSelectSharedPref.getString("USER TYPE", "elgi");
                if(userType.equalsIgnoreCase("elgi")){
                    String message = "Your PW  can be changed in the Acme Active Directory";
                    Toast.makeText(this, message, Toast.LENGTH_LONG).show();
                }
                else if(userType.equalsIgnoreCase("pattons")){
                    String message = "Your PW  can be changed in the Globex Active Directory";
                    Toast.makeText(this, message, Toast.LENGTH_LONG).show();
                }
                else {
                    Intent pwdChangeInt = new Intent(this, ChangePasswordActivity.class);
                    pwdChangeInt.putExtra("fromActivity", "login");
                    startActivity(pwdChangeInt);
                    finish();
                    break;
                }
                break;
            case 2:
                // The static token is cleared as well as the stored one. Otherwise onCreate on
                // another screen would still find a non-empty token in memory.
                ThreadDefine.AUTHENTICATION_TOKEN = "";
                clearLoginCredentials();
                Intent logoutInt = new Intent(this, LoginActivity.class);
                startActivity(logoutInt);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Empties the stored token and user id and writes a past logout date, so getDateTime on any
     * later launch also redirects to login. It then deletes the local database and the downloads
     * folder.
     */
    private void clearLoginCredentials() {
        SharedPreferences pref = getApplicationContext()
                .getSharedPreferences(
                        ThreadDefine.SHARED_PREF_NAME, MODE_PRIVATE);

        SharedPreferences.Editor loginEditor = pref.edit();
        loginEditor.putString(Constants.AUTH_TOKEN, "");
        loginEditor.putString(Constants.USER_ID, "");
        // A past session end, in the dd-MM-yyyy form that getDateTime reads for logout_date.
        loginEditor.putString("logout_date", "01-01-2000");
        // apply() writes to disk in the background. The in-memory preference values change at
        // once, so reads made right after already see the cleared values.
        loginEditor.apply();

        deleteUserInfo();
    }

    public void deleteUserInfo() {
        getApplicationContext().deleteDatabase(getString(R.string.db_name));
        // Joins the external storage path and the folder_downloads resource by plain
        // concatenation, so the resource needs a leading separator to form a child path.
        String filePath = Environment.getExternalStorageDirectory().toString() + getString(R.string.folder_downloads);
        File folder = new File(filePath);
        ServiceEngUtil.deleteDirectory(folder);
    }

    /**
     * Builds today at midnight by parsing the day, month and year, so the time of day is dropped.
     * Day 5 and month 3 become the text 5-3 followed by the year, and dd and MM still parse single
     * digits. A parse failure is thrown to onCreate's catch.
     */
    private void getDateTime() throws ParseException {
        SimpleDateFormat formatDt = new SimpleDateFormat(
                "dd-MM-yyyy");

        Calendar toDayCalendar = Calendar.getInstance();

        int todayDay = toDayCalendar.get(Calendar.DATE);
        // Calendar.MONTH is zero-based
        int todayMonth = toDayCalendar.get(Calendar.MONTH) + 1;
        int todayYear = toDayCalendar.get(Calendar.YEAR);

        Date today = formatDt.parse(todayDay + "-" + todayMonth + "-"
                + todayYear);


        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences(ThreadDefine.SHARED_PREF_NAME, MODE_PRIVATE);
        // With no stored logout date, the past default is always before today, so the user is sent
        // to login.
        String dateString = sharedPreferences.getString("logout_date", "01-01-1990");

        Date logoutDate = formatDt.parse(dateString);

        // after() is strict: on the logout date itself the session stays, and from the next day
        // the credentials are cleared and LoginActivity opens.
        if (today.after(logoutDate)) {
            clearLoginCredentials();
            Intent logoutInt = new Intent(this, LoginActivity.class);
            startActivity(logoutInt);
            finish();
        }
    }

    // for opening the drawer layout
    public void openDrawer() {

        // Toggles the drawer rather than only opening it: an open drawer closes, and a closed one
        // opens.
        if (drawerLayout.isDrawerOpen(drawerListRel)) {
            drawerLayout.closeDrawer(drawerListRel);
        } else {
            drawerLayout.openDrawer(drawerListRel);
        }
    }

    //for closing the drawer layout
    public void closeDrawer() {
        if (drawerLayout.isDrawerOpen(drawerListRel)) {
            drawerLayout.closeDrawer(drawerListRel);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // SRC_ATOP with opaque black tints every ImageButton that is a direct child of the
        // toolbar, such as the navigation icon, fully black. Nested buttons are not reached.
        int color = Color.parseColor("#000000");
        PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        for (int i = 0; i < this.toolbar.getChildCount(); i++) {
            View v = this.toolbar.getChildAt(i);

            // Change the color of any ImageButton icons
            if (v instanceof ImageButton) {
                ImageButton imageButton = (ImageButton) v;
                imageButton.setColorFilter(colorFilter);
            }
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home id belongs to the toolbar's navigation button, so tapping the menu icon
            // toggles the drawer. The item is then still passed to super.
            case android.R.id.home:
                openDrawer();
                break;

            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // refresh the drawer list
        if (this.drawerList != null)
            this.drawerList.setAdapter(this.navigationDrawer);
        if (this.navigationDrawer != null)
            this.navigationDrawer.notifyDataSetChanged();
        if (this.drawerList != null)
            this.drawerList.invalidate();
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred. The toggle is null
        // when onCreate stopped before the drawer was built.
        if (toggle != null)
            toggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (toggle != null)
            toggle.onConfigurationChanged(newConfig);
    }

    /**
     * Loads the platform's SystemProperties class by reflection and calls its static get(String).
     * The Class object passed as receiver is ignored for a static method. Lookup and invocation
     * errors are thrown to the caller.
     */
    private static String getSystemProperty(String name) throws Exception {
        Class systemPropertyClazz = Class.forName("android.os.SystemProperties");
        return (String) systemPropertyClazz.getMethod("get", new Class[]{String.class}).invoke(systemPropertyClazz, new Object[]{name});
    }


}
