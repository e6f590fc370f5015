/*
 * Lets the user pick competitor makes, fetches a life-cycle-cost comparison for them and opens the
 * matching report screen. onCreate shows either a US layout of eleven check boxes capped at two
 * ticks, or, for any other country, a layout of two boxes. Proceed records the choice in shared
 * preferences and in the intent extras, then sends HOST_CHECK to comparisonHandler. That handler
 * drives the chain: a connectivity check, InternetTask pinging the host, ComparisonReportTask
 * fetching and storing rows, then nextActivity. The has* flags, compWhat and
 * comparisonReportDTOArrayList are filled by the fetch and then read or cleared by
 * insertComparisonData and nextActivity, so they only mean something in that order.
 */
package com.galvevik.lcc.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.galvevik.lcc.R;
import com.galvevik.lcc.bean.ThreadDefine;
import com.galvevik.lcc.dao.ComparisonReportDAO;
import com.galvevik.lcc.dao.DAOFactory;
import com.galvevik.lcc.dto.ComparisonReportDTO;
import com.galvevik.lcc.remote.RemoteWebService;
import com.galvevik.lcc.util.ConnectionDetector;
import com.galvevik.lcc.util.MaterialDialog;
import com.galvevik.lcc.util.ServiceEngUtil;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so the reset, proceed and back buttons share one onClick, told
 * apart by view id.
 */
public class CompareComp extends AppCompatActivity implements View.OnClickListener {

    /**
     * On the US path all five are looked up. On the other path only kaserChk and atlasChk are, so
     * the rest stay null there, and every use of them in this class sits behind a US check.
     */
    private CheckBox kaserChk, atlasChk, kaishanChk, bogeChk, chicagoChk;

    /**
     * Looked up only on the US path; read by onValidateUS and setCompanyCheckReset, both of which
     * run only for US.
     */
    private CheckBox ingresollChk, sullairChk, quincyChk, gardnerChk, sullivanChk, fscurtisChk;

    /**
     * Rebuilt from scratch by onValidateInd or onValidateUS on each proceed, holding numeric
     * selection codes as strings in a fixed per-country order; stored in productInfoBundle as
     * selected_companies.
     */
    private ArrayList<String> selectedCompaniesArr;

    private String CompressorPrice1 = "0", AirDryerCost1 = "0", AirReceiverCost1 = "0", AutoDrainCost1 = "0", FilterCost1 = "0";

    private String CompressorPrice2 = "cp", AirDryerCost2 = "0", AirReceiverCost2 = "0", AutoDrainCost2 = "0", FilterCost2 = "0";

    private String CompressorPrice3 = "0", AirDryerCost3 = "0", AirReceiverCost3 = "0", AutoDrainCost3 = "0", FilterCost3 = "0";

    /**
     * Written by ComparisonReportTask while reading a response: hasElgi when a row's make is Elgi,
     * hasComp together with one letter flag for each mapped make_fkid. nextActivity reads them to
     * decide whether to leave, then clears them all.
     */
    private boolean hasComp, hasElgi, hasCompA, hasCompK, hasCompB, hasCompI, hasCompF, hasCompG, hasCompC, hasCompS, hasCompSP, hasCompQ, hasCompKS;

    private TextView kobelTxt, ingresollTxt, bogeTxt;

    /**
     * Opened in onCreate to read country and server_version; the validate methods and nextActivity
     * reopen the same preference file by name instead of using this reference.
     */
    private SharedPreferences versionSharedPref;

    private Context context;

    private Resources resources;

    private Typeface verdanaBoldType, verdanaNormalType;

    /**
     * Empty holder that receives whichever country layout onCreate inflates, so the check box ids
     * resolve only for that layout.
     */
    private LinearLayout compContainerLayout;

    /**
     * Each dialog replaces this reference, and the OK listeners read the field when clicked, so
     * they dismiss whichever dialog was assigned last.
     */
    private MaterialDialog matDialog;

    /**
     * Country code from shared preferences, IND when none is stored; only a case-insensitive match
     * on US selects the US layout, validator, cost parsing and report screen, and every other
     * value takes the non-US path.
     */
    private String userCountry = "";

    /**
     * Rows parsed from one successful response; insertComparisonData writes them to the table and
     * then sets this to null.
     */
    private ArrayList<ComparisonReportDTO> comparisonReportDTOArrayList;

    /**
     * Label of the last mapped competitor row seen in a response, such as Comp A; nextActivity
     * stores it as IS_COMPETITION.
     */
    String compWhat = "";

    /**
     * Extras of the launching intent. They are sent as the request payload of the comparison fetch
     * and forwarded whole to the report screen, with selected_companies added on proceed.
     */
    private Bundle productInfoBundle;

    /**
     * Number of ticked US boxes as tracked by their listeners; starts at 0 and never settles above
     * 2, because a third tick is refused and counted back.
     */
    private int compCheckBoxCount = 0;

    /**
     * Busy indicator shown by both tasks before their background work and hidden after it, and
     * again in the FAIL case of the handler.
     */
    private LottieAnimationView animationView;

    /**
     * Builds the screen for the stored country, wires the buttons, and last of all warns if
     * server_version is higher than the installed version code.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.competition_parent_layout);

        // Application context, used for toasts, fonts, the connectivity check and the DAO; the
        // dialogs are built with the activity itself.
        context = getApplicationContext();

        resources = getResources();

        // Local bold face used for the header and, on the non-US path, for the two competitor
        // labels.
        Typeface verdanaBoldType = Typeface.createFromAsset(getAssets(), "fonts/verdanab.ttf");

        findViewById(R.id.toolbar);
        TextView headertxt = (TextView) findViewById(R.id.customer_info_head_txt);
        headertxt.setTypeface(verdanaBoldType);
        // Default header text; the US branch below replaces it with one that also states the
        // maximum.
        headertxt.setText("Select Competitors (Minimum 1)");

        // Installed version code as a string, parsed again at the end of onCreate for the
        // comparison with server_version.
        String currentVersion = checkVersion();

        versionSharedPref = CompareComp.this.getSharedPreferences(ThreadDefine.SHARED_PREF_NAME,
                Context.MODE_PRIVATE);

        userCountry = versionSharedPref.getString("country", "IND");

        compContainerLayout = (LinearLayout) findViewById(R.id.competition_containter);
        // Both country layouts are inflated, but only one is added to compContainerLayout below,
        // so findViewById finds only that layout's check boxes and labels.
        View dynamicViewIndia = LayoutInflater.from(this.getApplicationContext()).inflate(R.layout.india_competition_layout, null, false);
        View dynamicViewUS = LayoutInflater.from(this.getApplicationContext()).inflate(R.layout.us_competition_layout, null, false);

        // Stored as a string with default 0. With nothing stored, the update prompt at the end of
        // onCreate does not show for any non-negative installed version code.
        String serverVersion = versionSharedPref.getString("server_version", "0");

        // Kept as a field because proceed adds selected_companies to it and both the fetch and the
        // next screen reuse it.
        productInfoBundle = getIntent().getExtras();

        // Any exception while looking up views or setting fonts is swallowed, so the screen still
        // opens and the version check after this block still runs; fields not yet assigned stay
        // null.
        try {

            // Applies the normal Verdana face to every TextView under fontViewGroup1. The header
            // is inside that tree, so it gets its bold face back on the next line.
            overrideFonts(context, findViewById(R.id.fontViewGroup1));
            headertxt.setTypeface(verdanaBoldType);
            headertxt.setTextSize(15);

            // US gets eleven boxes with listeners that enforce the two-tick cap. Other countries
            // get two boxes and no listeners, so there the count comes only from onValidateInd at
            // proceed time.
            if (userCountry.equalsIgnoreCase("US")) {
                headertxt.setText("Select Competitors \n(Minimum 1 and Maximum 2)");
                // Added before the lookups so that the boxes are part of the activity's view tree
                // when findViewById runs.
                compContainerLayout.addView(dynamicViewUS);
                kaserChk = (CheckBox) findViewById(R.id.chk_kaser);
                atlasChk = (CheckBox) findViewById(R.id.chk_atlas);
                sullivanChk = (CheckBox) findViewById(R.id.chk_sullivan);
                sullairChk = (CheckBox) findViewById(R.id.chk_sullair);
                gardnerChk = (CheckBox) findViewById(R.id.chk_gardner);
                fscurtisChk = (CheckBox) findViewById(R.id.chk_fscurtis);
                quincyChk = (CheckBox) findViewById(R.id.chk_quincy);
                ingresollChk = (CheckBox) findViewById(R.id.chk_ingersol);
                chicagoChk = (CheckBox) findViewById(R.id.chk_chicago);
                bogeChk = (CheckBox) findViewById(R.id.chk_boge);
                kaishanChk = (CheckBox) findViewById(R.id.chk_kaishan);

                // Each US check-box listener keeps compCheckBoxCount in step with the number of
                // ticked boxes and refuses a third tick. setChecked(false) inside this listener
                // does not run the listener again (CompoundButton skips a nested broadcast), so the
                // refused tick is taken back by the decrement after it.
                kaserChk.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                    // Worked case: with two boxes ticked, ticking this one raises the count to 3.
                    // The toast shows, the box is unticked without a second callback, and the
                    // decrement returns the count to 2.
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            if (isChecked == true) {
                                compCheckBoxCount = compCheckBoxCount + 1;
                                // The comparison runs after the increment, so it is the third tick
                                // that trips the limit, never the second.
                                if (compCheckBoxCount > 2) {
                                    Toast.makeText(context, "You can select maximum 2 competitors only", Toast.LENGTH_LONG).show();
                                    kaserChk.setChecked(false);
                                    compCheckBoxCount--;
                                }
                            } else {
                                // Unticking, whether by the user or by setCompanyCheckReset,
                                // lowers the count again; setChecked(false) on a box that is
                                // already unticked fires no callback, so the count cannot drop
                                // twice for one box.
                                compCheckBoxCount--;
                            }

                        } catch (Exception e) {

                        }

                    }
                });
                // Same cap and count logic as kaserChk, applied to the Atlas box; each listener
                // unticks only its own box.
                atlasChk.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            if (isChecked == true) {
                                compCheckBoxCount = compCheckBoxCount + 1;
                                if (compCheckBoxCount > 2) {
                                    Toast.makeText(context, "You can select maximum 2 competitors only", Toast.LENGTH_LONG).show();
                                    atlasChk.setChecked(false);
                                    compCheckBoxCount--;
                                }
                            } else {
                                compCheckBoxCount--;
                            }

                        } catch (Exception e) {

                        }

                    }
                });

                // Same logic again; all eleven listeners share one compCheckBoxCount, so the cap
                // applies across the whole set, not per box.
                sullivanChk.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            if (isChecked == true) {
                                compCheckBoxCount = compCheckBoxCount + 1;
                                if (compCheckBoxCount > 2) {
                                    Toast.makeText(context, "You can select maximum 2 competitors only", Toast.LENGTH_LONG).show();
                                    sullivanChk.setChecked(false);
                                    compCheckBoxCount--;
                                }
                            } else {
                                compCheckBoxCount--;
                            }

                        } catch (Exception e) {

                        }

                    }
                });

                sullairChk.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            if (isChecked == true) {
                                compCheckBoxCount = compCheckBoxCount + 1;
                                if (compCheckBoxCount > 2) {
                                    Toast.makeText(context, "You can select maximum 2 competitors only", Toast.LENGTH_LONG).show();
                                    sullairChk.setChecked(false);
                                    compCheckBoxCount--;
                                }
                            } else {
                                compCheckBoxCount--;
                            }

                        } catch (Exception e) {

                        }

                    }
                });

                gardnerChk.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            if (isChecked == true) {
                                compCheckBoxCount = compCheckBoxCount + 1;
                                if (compCheckBoxCount > 2) {
                                    Toast.makeText(context, "You can select maximum 2 competitors only", Toast.LENGTH_LONG).show();
                                    gardnerChk.setChecked(false);
                                    compCheckBoxCount--;
                                }
                            } else {
                                compCheckBoxCount--;
                            }

                        } catch (Exception e) {

                        }

                    }
                });

                fscurtisChk.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            if (isChecked == true) {
                                compCheckBoxCount = compCheckBoxCount + 1;
                                if (compCheckBoxCount > 2) {
                                    Toast.makeText(context, "You can select maximum 2 competitors only", Toast.LENGTH_LONG).show();
                                    fscurtisChk.setChecked(false);
                                    compCheckBoxCount--;
                                }
                            } else {
                                compCheckBoxCount--;
                            }

                        } catch (Exception e) {

                        }

                    }
                });

                quincyChk.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            if (isChecked == true) {
                                compCheckBoxCount = compCheckBoxCount + 1;
                                if (compCheckBoxCount > 2) {
                                    Toast.makeText(context, "You can select maximum 2 competitors only", Toast.LENGTH_LONG).show();
                                    quincyChk.setChecked(false);
                                    compCheckBoxCount--;
                                }
                            } else {
                                compCheckBoxCount--;
                            }

                        } catch (Exception e) {

                        }

                    }
                });

                ingresollChk.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            if (isChecked == true) {
                                compCheckBoxCount = compCheckBoxCount + 1;
                                if (compCheckBoxCount > 2) {
                                    Toast.makeText(context, "You can select maximum 2 competitors only", Toast.LENGTH_LONG).show();
                                    ingresollChk.setChecked(false);
                                    compCheckBoxCount--;
                                }
                            } else {
                                compCheckBoxCount--;
                            }

                        } catch (Exception e) {

                        }

                    }
                });

                chicagoChk.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            if (isChecked == true) {
                                compCheckBoxCount = compCheckBoxCount + 1;
                                if (compCheckBoxCount > 2) {
                                    Toast.makeText(context, "You can select maximum 2 competitors only", Toast.LENGTH_LONG).show();
                                    chicagoChk.setChecked(false);
                                    compCheckBoxCount--;
                                }
                            } else {
                                compCheckBoxCount--;
                            }

                        } catch (Exception e) {

                        }

                    }
                });

                bogeChk.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            if (isChecked == true) {
                                compCheckBoxCount = compCheckBoxCount + 1;
                                if (compCheckBoxCount > 2) {
                                    Toast.makeText(context, "You can select maximum 2 competitors only", Toast.LENGTH_LONG).show();
                                    bogeChk.setChecked(false);
                                    compCheckBoxCount--;
                                }
                            } else {
                                compCheckBoxCount--;
                            }

                        } catch (Exception e) {

                        }

                    }
                });

                // Last US listener. After this point any tick on any of the eleven boxes passes
                // through the same two-tick check.
                kaishanChk.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            if (isChecked == true) {
                                compCheckBoxCount = compCheckBoxCount + 1;
                                if (compCheckBoxCount > 2) {
                                    Toast.makeText(context, "You can select maximum 2 competitors only", Toast.LENGTH_LONG).show();
                                    kaishanChk.setChecked(false);
                                    compCheckBoxCount--;
                                }
                            } else {
                                compCheckBoxCount--;
                            }

                        } catch (Exception e) {

                        }

                    }
                });

            } else {
                // Non-US layout: only the two boxes and their labels are looked up, and the labels
                // get the local bold face.
                compContainerLayout.addView(dynamicViewIndia);
                kaserChk = (CheckBox) findViewById(R.id.chk_kaser);
                atlasChk = (CheckBox) findViewById(R.id.chk_atlas);

                TextView kaserTxt = (TextView) findViewById(R.id.kaser_txt);
                kaserTxt.setTypeface(verdanaBoldType);

                TextView atlasTxt = (TextView) findViewById(R.id.atlas_txt);
                atlasTxt.setTypeface(verdanaBoldType);
            }

            // Reset and proceed are both handled in onClick by view id, together with the back
            // button below.
            Button resetBtn = (Button) findViewById(R.id.btn_reset);
            resetBtn.setTypeface(verdanaNormalType);
            resetBtn.setOnClickListener(this);

            Button proceedBtn = (Button) findViewById(R.id.btn_proceed);
            proceedBtn.setTypeface(verdanaNormalType);
            proceedBtn.setOnClickListener(this);

            ImageButton backBtn = (ImageButton) findViewById(R.id.btn_back);
            backBtn.setOnClickListener(this);

            // Hidden until a task starts; each task's onPreExecute shows it and brings it to the
            // front, and onPostExecute hides it again.
            animationView = (LottieAnimationView) findViewById(R.id.animation_view);
            animationView.setVisibility(View.INVISIBLE);

        } catch (Exception e) {

        }

        // Runs outside the try, after the layout is built, and both strings must parse as
        // integers. For example, server_version 14 against an installed 12 shows the prompt; OK
        // only dismisses it, so the screen stays usable.
        if (Integer.valueOf(serverVersion) > Integer.valueOf(currentVersion)) {
            matDialog = new MaterialDialog(CompareComp.this);
            CompareComp.this.matDialog.setMessage("Please update your APP with the latest version from Playstore. Thanks")
                    .setPositiveButton(resources.getString(R.string.ok), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CompareComp.this.matDialog.dismiss();
                        }
                    })
                    .show();
        }

    }

    /**
     * this method is used to override fonts by default verdana font
     */
    private void overrideFonts(Context context, View v) {
        // Walks the view tree depth first. A ViewGroup recurses into each child, and a TextView
        // (Button and CheckBox included, as subclasses) gets the face, while other views are left
        // alone. Each call has its own try, so an exception ends only the call for the view that
        // raised it and the parent keeps walking its other children. A new Typeface is created
        // from the asset for every TextView found.
        try {
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    View child = vg.getChildAt(i);
                    overrideFonts(context, child);
                }
            } else if (v instanceof TextView) {
                ((TextView) v).setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/verdana.ttf"));// use
                // this
                // for
                // default
                // font
            }
        } catch (Exception e) {
        }
    }

    /**
     * @return : 1058 on success, 1059 otherwise
     */
    public int insertComparisonData() {
        // Runs on the ComparisonReportTask background thread. It replaces the whole table rather
        // than merging, and deletes old rows only when there are new ones, so an empty list leaves
        // earlier data in place and returns FAIL. A null list throws inside the try and also
        // returns FAIL.
        try {

            // DAO looked up by the DTO class, so it is the DAO bound to the comparison report
            // table.
            ComparisonReportDAO comparisonReportDAO = (ComparisonReportDAO) DAOFactory.createObjectDAO(
                    context, ComparisonReportDTO.class);

            if (!comparisonReportDTOArrayList.isEmpty()) {
                if (comparisonReportDAO.getCount() > 0) {
                    comparisonReportDAO.deleteTableData();
                }
                comparisonReportDAO
                        .create(comparisonReportDTOArrayList);
                // After this, another call without a fresh fetch hits the null list and returns
                // FAIL instead of writing the same rows again.
                comparisonReportDTOArrayList = null;

                return ThreadDefine.COMPARISON_REPORT_SUCCESS;
            } else {
                return ThreadDefine.COMPARISON_REPORT_FAIL;
            }

        } catch (Exception e) {
            return ThreadDefine.COMPARISON_REPORT_FAIL;
        }
    }

    /**
     * Created while the activity is constructed on the main thread, so every case below runs
     * there, including messages sent from the tasks' onPostExecute. msg.what is a ThreadDefine
     * step code. The cases chain as HOST_CHECK, then InternetTask, then COMPARISON_REPORT or
     * HOST_STATUS_OFF, then ComparisonReportTask, then COMPARISON_REPORT_SUCCESS or FAIL.
     */
    public Handler comparisonHandler = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message msg) {

            ComparisonReportTask comparisonReportTask;

            switch (msg.what) {

                // Only checks the device's own connectivity. If that passes, InternetTask must
                // still reach the host before any data is requested; if it fails, the no_internet
                // dialog ends the chain.
                case ThreadDefine.HOST_CHECK:

                    ConnectionDetector cd = new ConnectionDetector(context);
                    if (cd.isConnectingToInternet()) {
                        InternetTask internetTask = new InternetTask();
                        // msg.what is passed along, but InternetTask's doInBackground does not
                        // read its parameters.
                        internetTask.execute(msg.what);
                    } else {
                        matDialog = new MaterialDialog(CompareComp.this);
                        CompareComp.this.matDialog
                                .setMessage(CompareComp.this.resources.getString(R.string.no_internet))
                                .setPositiveButton(resources.getString(R.string.ok),
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                CompareComp.this.matDialog.dismiss();
                                            }
                                        })
                                .show();
                    }

                    break;

                // Sent by InternetTask after a 200 from the host. The same code is the only value
                // ComparisonReportTask's doInBackground acts on, so it has to be passed through to
                // execute.
                case ThreadDefine.COMPARISON_REPORT:
                    comparisonReportTask = new ComparisonReportTask();
                    comparisonReportTask.execute(msg.what);
                    break;

                // nextActivity can still keep the user here with a dialog when the response lacked
                // Elgi or any mapped competitor; only an exception inside it becomes the
                // fetch_data_fail dialog.
                case ThreadDefine.COMPARISON_REPORT_SUCCESS:
                    try {
                        nextActivity();
                    } catch (Exception e) {
                        comparisonHandler.sendEmptyMessage(ThreadDefine.COMPARISON_REPORT_FAIL);
                    }
                    break;

                case ThreadDefine.COMPARISON_REPORT_FAIL:

                    // Hidden here too, because FAIL can also come from a nextActivity exception
                    // and not only from a task whose onPostExecute has already hidden it.
                    animationView.setVisibility(View.INVISIBLE);

                    String hostRespMsg1 = CompareComp.this.resources.getString(R.string.fetch_data_fail);
                    matDialog = new MaterialDialog(CompareComp.this);
                    CompareComp.this.matDialog
                            .setMessage(hostRespMsg1)
                            .setPositiveButton(resources.getString(R.string.ok),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            matDialog.dismiss();
                                        }
                                    })
                            .show();

                    break;
                // Host unreachable, timed out or answering with something other than 200;
                // InternetTask.onPostExecute has already hidden the animation.
                case ThreadDefine.HOST_STATUS_OFF:

                    String hostRespMsg = CompareComp.this.resources.getString(R.string.host_fail);
                    matDialog = new MaterialDialog(CompareComp.this);
                    CompareComp.this.matDialog
                            .setMessage(hostRespMsg)
                            .setPositiveButton(resources.getString(R.string.ok),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            matDialog.dismiss();
                                        }
                                    })
                            .show();

                    break;
            }

            // Returning true marks every message as handled, including codes with no case here.
            return true;
        }
    });

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            // Clears the boxes only; preference keys written by an earlier proceed stay until the
            // next validate overwrites them.
            case R.id.btn_reset:
                setCompanyCheckReset();
                break;

            case R.id.btn_back:
                // Calls the superclass back handling directly.
                super.onBackPressed();
                break;

            case R.id.btn_proceed:

                // Both countries use their own validator but the same outcomes: 1 or 2 picks start
                // the chain and 0 shows a toast.
                if (userCountry.equalsIgnoreCase("US")) {
                    // Also writes the choice to shared preferences and rebuilds
                    // selectedCompaniesArr, which must happen before its size is read below.
                    int selectedCompCount = onValidateUS();
                    if (selectedCompCount == 2 || selectedCompCount == 1) {
                        String companyName = "";
                        int selectedCompSize = selectedCompaniesArr.size();
                        // Comma-joins the codes with no trailing comma; for example ["2","4"]
                        // gives "2,4".
                        for (int comp = 0; comp < selectedCompSize; comp++) {
                            if (comp == selectedCompSize - 1) {
                                companyName = companyName + selectedCompaniesArr.get(comp);
                            } else {
                                companyName = companyName + selectedCompaniesArr.get(comp) + ",";
                            }

                        }
                        // Placed in the extras before the chain starts, because
                        // ComparisonReportTask sends this bundle with its request and nextActivity
                        // forwards it to the report.
                        productInfoBundle.putStringArrayList("selected_companies", selectedCompaniesArr);
                        // Starts the asynchronous chain; this click does nothing more, and the
                        // result comes back through comparisonHandler.
                        comparisonHandler.sendEmptyMessage(ThreadDefine.HOST_CHECK);

                    }

                    // Toast for a count above the two-pick cap.
                    if (selectedCompCount > 2) {
                        Toast.makeText(context, resources.getString(R.string.str_select_min_two_company), Toast.LENGTH_LONG).show();
                    }
                    if (selectedCompCount == 0) {
                        Toast.makeText(context, "pelase select at least 1 competitor", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // The non-US validator looks only at the two boxes that layout has.
                    int selectedCompCount = onValidateInd();
                    if (selectedCompCount == 2 || selectedCompCount == 1) {
                        String companyName = "";
                        int selectedCompSize = selectedCompaniesArr.size();
                        for (int comp = 0; comp < selectedCompSize; comp++) {
                            if (comp == selectedCompSize - 1) {
                                companyName = companyName + selectedCompaniesArr.get(comp);
                            } else {
                                companyName = companyName + selectedCompaniesArr.get(comp) + ",";
                            }

                        }
                        productInfoBundle.putStringArrayList("selected_companies", selectedCompaniesArr);
                        // Same start of the chain as the US branch, with the non-US selection
                        // codes in the bundle.
                        comparisonHandler.sendEmptyMessage(ThreadDefine.HOST_CHECK);

                    }

                    if (selectedCompCount == 4 || selectedCompCount == 3) {
                        Toast.makeText(context, resources.getString(R.string.str_select_min_two_company), Toast.LENGTH_LONG).show();
                    }
                    if (selectedCompCount == 0) {
                        Toast.makeText(context, "pelase select at least 1 competitor", Toast.LENGTH_SHORT).show();
                    }
                }
                break;

        }

    }

    /**
     * In the US layout each setChecked(false) on a ticked box runs that box's listener, whose
     * untick branch lowers compCheckBoxCount, so the counter returns to 0 together with the boxes.
     * Boxes that are already unticked raise no callback.
     */
    private void setCompanyCheckReset() {
        // only the US layout has the full set of competitor check boxes
        if (!userCountry.equalsIgnoreCase("US")) {
            kaserChk.setChecked(false);
            atlasChk.setChecked(false);
        } else {
            kaserChk.setChecked(false);
            atlasChk.setChecked(false);
            sullairChk.setChecked(false);
            sullivanChk.setChecked(false);
            bogeChk.setChecked(false);
            fscurtisChk.setChecked(false);
            gardnerChk.setChecked(false);
            quincyChk.setChecked(false);
            ingresollChk.setChecked(false);
            chicagoChk.setChecked(false);
            kaishanChk.setChecked(false);
        }

    }

    /**
     * This method is used to validate selected company
     *
     * @return count
     */
    private int onValidateInd() {
        // Clears both selection keys first, so a box unticked since the last proceed leaves no old
        // name behind. All edits go into one editor and are applied together.
        int selectedCompanyNos = 0;
        SharedPreferences compSharePref = CompareComp.this.getSharedPreferences(
                ThreadDefine.SHARED_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = compSharePref.edit();
        editor.putString("selectKaiser", "");
        editor.putString("selectAtlas", "");
        selectedCompaniesArr = new ArrayList<String>();

        // select company
        if (kaserChk.isChecked()) {
            editor.putString("selectKaiser", "Kaiser");
            // Non-US codes are 3 for kaserChk and 2 for atlasChk, added in that order; with both
            // ticked the list is ["3","2"] and compCount is 2.
            selectedCompaniesArr.add("3");
            selectedCompanyNos++;
        }
        if (atlasChk.isChecked()) {
            editor.putString("selectAtlas", "Atlas");
            selectedCompaniesArr.add("2");
            selectedCompanyNos++;
        }

        // compCount records the number picked. apply updates the in-memory preferences at once and
        // writes to disk in the background.
        editor.putInt("compCount", selectedCompanyNos);
        editor.apply();
        return selectedCompanyNos;

    }

    /**
     * This method is used to validate selected company
     *
     * @return count
     */
    private int onValidateUS() {
        // Clears all eleven selection keys, then checks the boxes in a fixed order and appends
        // codes 2 through 12 in that order, whatever order the user ticked them in.
        int selectedCompanyNos = 0;
        SharedPreferences compSharePref = CompareComp.this.getSharedPreferences(
                ThreadDefine.SHARED_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = compSharePref.edit();
        editor.putString("selectKaiser", "");
        editor.putString("selectAtlas", "");
        editor.putString("selectIngersol", "");
        editor.putString("selectChicago", "");
        editor.putString("selectSullair", "");
        editor.putString("selectSullivan", "");
        editor.putString("selectGardner", "");
        editor.putString("selectFortis", "");
        editor.putString("selectQuincy", "");
        editor.putString("selectBoge", "");
        editor.putString("selectKaishan", "");
        selectedCompaniesArr = new ArrayList<String>();
        // select company
        if (sullairChk.isChecked()) {
            // Most boxes write their name under the selectKaiser key; only Atlas and Kaishan write
            // their own keys. With two shared-key boxes ticked, the later one in this order is
            // what stays: Sullair and Boge leaves selectKaiser as Boge.
            editor.putString("selectKaiser", "Sullair");
            selectedCompaniesArr.add("2");
            selectedCompanyNos++;
        }
        if (ingresollChk.isChecked()) {
            editor.putString("selectKaiser", "Ingersol");
            selectedCompaniesArr.add("3");
            selectedCompanyNos++;
        }
        if (atlasChk.isChecked()) {
            editor.putString("selectAtlas", "Atlas");
            // Example: Atlas and Kaishan ticked gives ["4","12"], selectAtlas Atlas, selectKaishan
            // Kaishan and compCount 2.
            selectedCompaniesArr.add("4");
            selectedCompanyNos++;
        }
        if (gardnerChk.isChecked()) {
            editor.putString("selectKaiser", "Gardner");
            selectedCompaniesArr.add("5");
            selectedCompanyNos++;
        }
        if (fscurtisChk.isChecked()) {
            editor.putString("selectKaiser", "FScurtis");
            selectedCompaniesArr.add("6");
            selectedCompanyNos++;
        }
        if (kaserChk.isChecked()) {
            editor.putString("selectKaiser", "Kaiser");
            selectedCompaniesArr.add("7");
            selectedCompanyNos++;
        }
        if (bogeChk.isChecked()) {
            editor.putString("selectKaiser", "Boge");
            selectedCompaniesArr.add("8");
            selectedCompanyNos++;
        }
        if (sullivanChk.isChecked()) {
            editor.putString("selectKaiser", "Sullivan");
            selectedCompaniesArr.add("9");
            selectedCompanyNos++;
        }
        if (chicagoChk.isChecked()) {
            editor.putString("selectKaiser", "Chicago");
            selectedCompaniesArr.add("10");
            selectedCompanyNos++;
        }
        if (quincyChk.isChecked()) {
            editor.putString("selectKaiser", "Quincy");
            selectedCompaniesArr.add("11");
            selectedCompanyNos++;
        }
        if (kaishanChk.isChecked()) {
            editor.putString("selectKaishan", "Kaishan");
            selectedCompaniesArr.add("12");
            selectedCompanyNos++;
        }

        // Count of the ticked US boxes; the listeners keep it at 2 or below during normal ticking.
        editor.putInt("compCount", selectedCompanyNos);
        editor.apply();
        return selectedCompanyNos;

    }

    /**
     * Saves only what the superclass saves; the counter, flags and fetched rows are not added to
     * the bundle here.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

    }

    /**
     * Moves on only when the response had a row of make Elgi and at least one
     * mapped competitor. Otherwise it shows a dialog and stays on this screen.
     */
    private void nextActivity() {

        // Elgi is checked before the competitors, so a response missing both shows only the
        // no_elgi dialog.
        if (!hasElgi) {

            matDialog = new MaterialDialog(CompareComp.this);
            CompareComp.this.matDialog
                    .setMessage(CompareComp.this.resources.getString(R.string.no_elgi))
                    .setPositiveButton(
                            resources.getString(R.string.ok),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CompareComp.this.matDialog.dismiss();
                                }
                            })
                    .show();

        } else if (!hasComp) {

            matDialog = new MaterialDialog(CompareComp.this);
            CompareComp.this.matDialog
                    .setMessage(CompareComp.this.resources.getString(R.string.no_compdata))
                    .setPositiveButton(
                            resources.getString(R.string.ok),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CompareComp.this.matDialog.dismiss();
                                }
                            })
                    .show();

        } else {
            // count_comp counts the distinct competitor flags, not rows. competitor_name is
            // overwritten by each flag that is set, so the last one in the order A, B, C, F, G, I,
            // K, Q, S, SP, KS wins; flags A and K give competitor_name K and reportNo 2.
            int count_comp = 0;

            SharedPreferences myPrefs = CompareComp.this.getSharedPreferences(
                    ThreadDefine.SHARED_PREF_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            if (hasCompA) {
                editor.putString("competitor_name", "A");
                count_comp++;
            }
            if (hasCompB) {
                editor.putString("competitor_name", "B");
                count_comp++;
            }
            if (hasCompC) {
                editor.putString("competitor_name", "C");
                count_comp++;
            }
            if (hasCompF) {
                editor.putString("competitor_name", "F");
                count_comp++;
            }
            if (hasCompG) {
                editor.putString("competitor_name", "G");
                count_comp++;
            }
            if (hasCompI) {
                editor.putString("competitor_name", "I");
                count_comp++;
            }
            if (hasCompK) {
                editor.putString("competitor_name", "K");
                count_comp++;
            }
            if (hasCompQ) {
                editor.putString("competitor_name", "Q");
                count_comp++;
            }
            if (hasCompS) {
                editor.putString("competitor_name", "S");
                count_comp++;
            }
            if (hasCompSP) {
                editor.putString("competitor_name", "SP");
                count_comp++;
            }
            if (hasCompKS) {
                editor.putString("competitor_name", "KS");
                count_comp++;
            }
            editor.putInt("reportNo", count_comp);

            // The three compressor price keys are reset to 0 every time this branch is reached.
            editor.putString("CompressorPrice1", "0");
            editor.putString("CompressorPrice2", "0");
            editor.putString("CompressorPrice3", "0");

            // compWhat holds the label of the last mapped row in the response, which can differ
            // from competitor_name when more than one competitor is present.
            editor.putString("IS_COMPETITION", compWhat);
            editor.apply();

            // Both branches clear every flag before leaving and differ only in the report activity
            // they start; the comparison with us ignores case, as the US checks elsewhere do.
            if (userCountry.equalsIgnoreCase("us")) {
                hasElgi = false;
                hasComp = false;
                hasCompA = false;
                hasCompK = false;
                hasCompB = false;
                hasCompI = false;
                hasCompF = false;
                hasCompG = false;
                hasCompC = false;
                hasCompS = false;
                hasCompSP = false;
                hasCompQ = false;
                hasCompKS = false;

                Intent myIntent = new Intent(CompareComp.this,
                        ViewReportUSActivity.class);
                myIntent.putExtras(productInfoBundle);
                startActivity(myIntent);
                // finish removes this screen, so going back from the report does not return here.
                finish();

            } else {
                hasElgi = false;
                hasComp = false;
                hasCompA = false;
                hasCompK = false;
                hasCompB = false;
                hasCompI = false;
                hasCompF = false;
                hasCompG = false;
                hasCompC = false;
                hasCompS = false;
                hasCompSP = false;
                hasCompQ = false;
                hasCompKS = false;

                Intent myIntent = new Intent(CompareComp.this,
                        ViewReport.class);
                myIntent.putExtras(productInfoBundle);
                startActivity(myIntent);
                // Same hand-off for every non-US country: the extras with selected_companies go to
                // ViewReport.
                finish();
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns the installed version code from ServiceEngUtil as a decimal string, which onCreate
     * parses back with Integer.valueOf next to server_version.
     */
    private String checkVersion() {
        PackageInfo currentVersion = ServiceEngUtil.getCurrentVersion(getApplicationContext());
        return String.valueOf(currentVersion.versionCode);
    }

    /**
     * This AsyncTask is used to check that the server can be reached
     *
     */
    class InternetTask extends AsyncTask<Object, Object, Integer> {
        /**
         * Every path that reaches the return assigns either COMPARISON_REPORT or HOST_STATUS_OFF
         * here.
         */
        int result = 0;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Null when onCreate failed before it looked the view up, which is why both tasks
            // check it.
            if (animationView != null) {
                animationView.setVisibility(View.VISIBLE);
                animationView.bringToFront();
            }
        }

        @Override
        protected Integer doInBackground(Object... params) {

            try {

                // One request to the host_check_url string; only its status code decides the next
                // step.
                URL url = new URL(resources.getString(R.string.host_check_url));
                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                // Connect timeout of 15000 ms, that is 15 seconds; no read timeout is set here.
                con.setConnectTimeout(15000);
                con.setDoOutput(true);
                // Sends the request and waits for the reply; getResponseCode then reads the status
                // of that same response.
                con.getResponseMessage();
                if (con.getResponseCode() == 200) {
                    result = ThreadDefine.COMPARISON_REPORT;
                } else {
                    result = ThreadDefine.HOST_STATUS_OFF;
                }

            } catch (SocketTimeoutException e) {
                // A timeout is an IOException as well; both map to HOST_STATUS_OFF, so the user
                // sees the host_fail dialog rather than no_internet.
                e.printStackTrace();
                result = ThreadDefine.HOST_STATUS_OFF;
            } catch (IOException e) {
                e.printStackTrace();
                result = ThreadDefine.HOST_STATUS_OFF;
            }

            return result;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            if (animationView != null) {
                animationView.setVisibility(View.GONE);
            }

            // The result code becomes the next message, which makes the handler either start the
            // fetch or show the host failure.
            comparisonHandler.sendEmptyMessage(result);

        }

    }

    /**
     * Fetches the comparison for the selected competitors off the main thread. It turns each row
     * into a ComparisonReportDTO while setting the has* flags and compWhat, stores the rows
     * through insertComparisonData and posts SUCCESS or FAIL back to comparisonHandler.
     */
    private class ComparisonReportTask extends AsyncTask<Integer, Integer, Integer> {

        /**
         * Stays 0 when doInBackground gets a code other than COMPARISON_REPORT; every other path
         * sets a ThreadDefine code.
         */
        int result = 0;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (animationView != null) {
                animationView.setVisibility(View.VISIBLE);
                animationView.bringToFront();
            }
        }

        @Override
        protected Integer doInBackground(Integer... params) {

            try {

                RemoteWebService remoteWebService;
                String reportCompUrl, strCompRep;
                JSONObject comparisonReportWholeJsonObj, comparisonSingleJsonObj;

                JSONArray lccComparisonArr;
                ComparisonReportDTO comparisonReportDTO;
                // Only the COMPARISON_REPORT code does any work; any other code skips the switch
                // and returns result unchanged.
                switch (params[0]) {

                    case ThreadDefine.COMPARISON_REPORT:

                        remoteWebService = new RemoteWebService();
                        // The endpoint is the app_url string with comparison appended; the request
                        // carries productInfoBundle, including selected_companies.
                        reportCompUrl = resources.getString(R.string.app_url) + "comparison";
                        strCompRep = remoteWebService.getComparisonReport(reportCompUrl, productInfoBundle).toString();
                        // A reply that is not a JSON object throws here and ends as FAIL in the
                        // outer catch.
                        comparisonReportWholeJsonObj = new JSONObject(strCompRep);

                        // status_code must be present and read as the string 200. Anything else is
                        // FAIL and leaves the flags, the list and the table as they were.
                        if (comparisonReportWholeJsonObj.has("status_code")) {
                            if (comparisonReportWholeJsonObj.getString("status_code").equals("200")) {
                                // A fresh list and cleared flags for each successful response, so
                                // rows and competitors never carry over from an earlier fetch.
                                comparisonReportDTOArrayList = new ArrayList<ComparisonReportDTO>();
                                hasComp = hasElgi = hasCompA = hasCompK = hasCompB = hasCompI = hasCompF = hasCompG = hasCompC = hasCompS = hasCompSP = hasCompQ = hasCompKS = false;
                                lccComparisonArr = comparisonReportWholeJsonObj.getJSONArray("lcc_comparision");

                                // Each element becomes one DTO, in response order. Most fields use
                                // optString, which gives an empty string when a key is missing.
                                // The getString and getInt reads (breakdown_parts_controllers,
                                // consu_cost_prefilter, make_fkid, max_flow, min_flow, model_fkid)
                                // throw when a key is absent, and that abandons the whole response
                                // as FAIL before anything is stored.
                                for (int report = 0; report < lccComparisonArr.length(); report++) {
                                    comparisonSingleJsonObj = lccComparisonArr.getJSONObject(report);
                                    comparisonReportDTO = new ComparisonReportDTO();
                                    comparisonReportDTO.setBreakdown_parts_controllers(comparisonSingleJsonObj.getString("breakdown_parts_controllers"));
                                    comparisonReportDTO.setBreakdown_parts_coolers(comparisonSingleJsonObj.optString("breakdown_parts_coolers"));
                                    comparisonReportDTO.setBreakdown_parts_coupling_elements(comparisonSingleJsonObj.optString("breakdown_parts_coupling_elements"));
                                    comparisonReportDTO.setBreakdown_parts_hose_kits(comparisonSingleJsonObj.optString("breakdown_parts_hose_kits"));
                                    comparisonReportDTO.setBreakdown_parts_suction_ducts(comparisonSingleJsonObj.optString("breakdown_parts_suction_ducts"));
                                    comparisonReportDTO.setConsu_cost_airfilter(comparisonSingleJsonObj.optString("consu_cost_airfilter"));
                                    comparisonReportDTO.setConsu_cost_airoilseparator(comparisonSingleJsonObj.optString("consu_cost_airoilseparator"));
                                    comparisonReportDTO.setConsu_cost_oil(comparisonSingleJsonObj.optString("consu_cost_oil"));
                                    comparisonReportDTO.setConsu_cost_oilfilter(comparisonSingleJsonObj.optString("consu_cost_oilfilter"));
                                    comparisonReportDTO.setConsu_cost_prefilter(comparisonSingleJsonObj.getString("consu_cost_prefilter"));
                                    comparisonReportDTO.setEffective_unload_time(comparisonSingleJsonObj.optString("effective_unload_time"));
                                    comparisonReportDTO.setFull_load_power(comparisonSingleJsonObj.optString("full_load_power"));
                                    comparisonReportDTO.setHard_parts_airendreconditioning(comparisonSingleJsonObj.optString("hard_parts_airendreconditioning"));
                                    comparisonReportDTO.setHard_parts_drivecoupling(comparisonSingleJsonObj.optString("hard_parts_drivecoupling"));
                                    comparisonReportDTO.setHard_parts_motorreconditioning(comparisonSingleJsonObj.optString("hard_parts_motorreconditioning"));
                                    comparisonReportDTO.setHard_parts_pipecouplingorgines(comparisonSingleJsonObj.optString("hard_parts_pipecouplingorgines"));
                                    comparisonReportDTO.setLifecycle_maintenance_cost(comparisonSingleJsonObj.optString("lifecycle_maintenance_cost"));
                                    comparisonReportDTO.setLifecycle_power_consumption(comparisonSingleJsonObj.optString("lifecycle_power_consumption"));
                                    comparisonReportDTO.setLifecycle_power_cost(comparisonSingleJsonObj.optString("lifecycle_power_cost"));
                                    comparisonReportDTO.setMainte_part_valvekits(comparisonSingleJsonObj.optString("mainte_part_valvekits"));
                                    comparisonReportDTO.setMake(comparisonSingleJsonObj.optString("make"));
                                    comparisonReportDTO.setlifecyle_consumables_cost(comparisonSingleJsonObj.optString("lifecycle_consumables_cost"));
                                    comparisonReportDTO.setlifecycle_minor_overhaul_cost(comparisonSingleJsonObj.optString("lifecycle_minor_overhaul_cost"));
                                    comparisonReportDTO.setlifecycle_major_overhaul_cost(comparisonSingleJsonObj.optString("lifecycle_major_overhaul_cost"));

                                    // The US total is maintenance cost plus power cost parsed as
                                    // integers: 1200 and 3400 give 4600, while a decimal such as
                                    // 1200.5 throws NumberFormatException and fails the fetch.
                                    // Other countries take totalcost_1 as sent and a fixed initial
                                    // cost of 0.00.
                                    if (userCountry.equalsIgnoreCase("US")) {
                                        comparisonReportDTO.setTotal_lcc_cost("" + (Integer.valueOf(comparisonSingleJsonObj.getString("lifecycle_maintenance_cost")) + Integer.valueOf(comparisonSingleJsonObj.getString("lifecycle_power_cost"))));
                                        comparisonReportDTO.setInitial_cost(comparisonSingleJsonObj.optString("price"));
                                    } else {
                                        comparisonReportDTO.setTotal_lcc_cost(comparisonSingleJsonObj.getString("totalcost_1"));
                                        comparisonReportDTO.setInitial_cost("0.00");
                                    }

                                    // Index of the row within the response array, kept with the
                                    // stored row.
                                    comparisonReportDTO.setReportPosition(report);

                                    // This flag is only ever set here, and cleared above and in the
                                    // two reset blocks of nextActivity. If no row in the response
                                    // matches this make, nextActivity shows the no_elgi dialog and
                                    // stays on this screen.
                                    if (!hasElgi && comparisonSingleJsonObj.optString("make").equalsIgnoreCase("Elgi")) {
                                        hasElgi = true;
                                    }

                                    // make_fkid is mapped per country: non-US knows only 2 and 3,
                                    // and US knows 2 through 12. Any other value sets no
                                    // competitor flag, and compWhat ends as the label of the last
                                    // mapped row.
                                    if (!userCountry.equalsIgnoreCase("US")) {
                                        if (comparisonSingleJsonObj.getInt("make_fkid") == 2) {
                                            hasCompA = true;
                                            hasComp = true;
                                            compWhat = "Comp A";
                                        }
                                        if (comparisonSingleJsonObj.getInt("make_fkid") == 3) {
                                            hasCompK = true;
                                            hasComp = true;
                                            compWhat = "Comp K";
                                        }
                                    } else {
                                        if (comparisonSingleJsonObj.getInt("make_fkid") == 2) {
                                            hasCompS = true;
                                            hasComp = true;
                                            compWhat = "Comp S";
                                        } else if (comparisonSingleJsonObj.getInt("make_fkid") == 3) {
                                            hasCompI = true;
                                            hasComp = true;
                                            compWhat = "Comp I";
                                        } else if (comparisonSingleJsonObj.getInt("make_fkid") == 4) {
                                            hasCompA = true;
                                            hasComp = true;
                                            compWhat = "Comp A";
                                        } else if (comparisonSingleJsonObj.getInt("make_fkid") == 5) {
                                            hasCompG = true;
                                            hasComp = true;
                                            compWhat = "Comp G";
                                        } else if (comparisonSingleJsonObj.getInt("make_fkid") == 6) {
                                            hasCompF = true;
                                            hasComp = true;
                                            compWhat = "Comp F";
                                        } else if (comparisonSingleJsonObj.getInt("make_fkid") == 7) {
                                            hasCompK = true;
                                            hasComp = true;
                                            compWhat = "Comp K";
                                        } else if (comparisonSingleJsonObj.getInt("make_fkid") == 8) {
                                            hasCompB = true;
                                            hasComp = true;
                                            compWhat = "Comp B";
                                        } else if (comparisonSingleJsonObj.getInt("make_fkid") == 9) {
                                            hasCompSP = true;
                                            hasComp = true;
                                            compWhat = "Comp SP";
                                        } else if (comparisonSingleJsonObj.getInt("make_fkid") == 10) {
                                            hasCompC = true;
                                            hasComp = true;
                                            compWhat = "Comp C";
                                        } else if (comparisonSingleJsonObj.getInt("make_fkid") == 11) {
                                            hasCompQ = true;
                                            hasComp = true;
                                            compWhat = "Comp Q";
                                        } else if (comparisonSingleJsonObj.getInt("make_fkid") == 12) {
                                            hasCompKS = true;
                                            hasComp = true;
                                            compWhat = "Comp KS";
                                        }
                                    }
                                    // make_fkid has already been read with getInt above, so a row
                                    // missing it never reaches this line.
                                    comparisonReportDTO.setMake_fkid(comparisonSingleJsonObj.getInt("make_fkid"));
                                    comparisonReportDTO.setMax_flow(comparisonSingleJsonObj.getInt("max_flow"));
                                    comparisonReportDTO.setMin_flow(comparisonSingleJsonObj.getInt("min_flow"));
                                    comparisonReportDTO.setModel_fkid(comparisonSingleJsonObj.getInt("model_fkid"));
                                    // The model number and jumbled_number are trimmed; the other
                                    // strings are stored as sent.
                                    comparisonReportDTO.setModel_no(comparisonSingleJsonObj.optString("model_no").trim());
                                    comparisonReportDTO.setJumbled_number(comparisonSingleJsonObj.optString("jumbled_number").trim());
                                    comparisonReportDTO.setPackage_input_power1(comparisonSingleJsonObj.optString("package_input_power1"));
                                    comparisonReportDTO.setPackage_input_power2(comparisonSingleJsonObj.optString("package_input_power2"));
                                    comparisonReportDTO.setPackage_input_power3(comparisonSingleJsonObj.optString("package_input_power3"));
                                    comparisonReportDTO.setPackage_input_power4(comparisonSingleJsonObj.optString("package_input_power4"));
                                    comparisonReportDTO.setModel_rated_power(comparisonSingleJsonObj.optString("model_rated_power"));
                                    comparisonReportDTO.setUnloading_power(comparisonSingleJsonObj.optString("unload_power"));
                                    comparisonReportDTO.setRated_pressure(comparisonSingleJsonObj.optString("rated_pressure"));
                                    comparisonReportDTO.setInquiry_number(comparisonSingleJsonObj.optString("inquiry_number"));

                                    comparisonReportDTOArrayList.add(comparisonReportDTO);
                                }

                                // Storing happens here on the background thread, and its
                                // ThreadDefine code becomes this task's result.
                                result = insertComparisonData();

                            } else {
                                result = ThreadDefine.COMPARISON_REPORT_FAIL;
                            }

                        } else {
                            result = ThreadDefine.COMPARISON_REPORT_FAIL;
                        }
                        break;
                }

            } catch (Exception e) {
                // Any exception, whether from JSON, number parsing or the database, becomes FAIL.
                // Flags may already be partly set from rows read before the failure; the next
                // successful response clears them first.
                result = ThreadDefine.COMPARISON_REPORT_FAIL;
            }

            return result;

        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);

            // Hidden before the message is sent, so the SUCCESS path leaves the screen with the
            // animation already gone.
            if (animationView != null) {
                animationView.setVisibility(View.GONE);
            }
            // Hands SUCCESS, FAIL or 0 to comparisonHandler, which shows the report or a dialog.
            comparisonHandler.sendEmptyMessage(result);

        }

    }

}
