/*
 * Converts a number typed into one field into the matching values in the other units of the same
 * quantity. A spinner chooses pressure, flow, volume, power, temperature, length or weight.
 * Choosing an item shows the needed fields and empties them, then calls unsetHints before one
 * convert method. That method sets the unit labels through a set...Hints method and attaches one
 * TextWatcher per used field through watch. A watcher acts only while its own field has focus: it
 * parses the text, multiplies by fixed factors and writes the other fields through the shared
 * formatter df. Copy images, a reset area and a back button round out the screen.
 */
package com.galvevik.lcc.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.galvevik.lcc.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The activity is its own spinner listener, so onItemSelected is the single place where the
 * quantity changes. paramName records the quantity last set up, so that reset and the copy toasts
 * can refer to it.
 */
public class UnitConverterActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener{
    /**
     * Lists the quantities. Its adapter is built from R.array.units_array in onCreate, and its
     * listener is this activity.
     */
    private Spinner unitSpinner;

    /**
     * The unit fields. edit1 sits beside tv1, edit2 beside tv2, and so on. Which of them are
     * visible depends on the quantity: six for pressure, down to two for power and weight.
     */
    private EditText edit1,edit2,edit3,edit4,edit5,edit6;

    /**
     * Pressure values in bar, psi, atm, m bar, kPa and torr, in the order of tv1 to tv6. Each
     * watcher writes and reads them within one afterTextChanged call; nothing carries them from
     * one call to the next.
     */
    private double PR1, PR2, PR3, PR4, PR5, PR6;
    /**
     * Flow values in m3/min, ft3/min, l/min and l/sec, used in the same way as the pressure
     * fields, one watcher call at a time.
     */
    private double FL1, FL2, FL3, FL4;
    /**
     * Volume values in m3, ft3, lit, gallons us and gallons uk, in the order of tv1 to tv5.
     */
    private double VO1, VO2, VO3, VO4, VO5;
    /**
     * Power scratch values. In the edit1 watcher P1 is kW and P2 is hp. The edit2 watcher swaps
     * these roles: it reads hp into P1 and puts the kW result in P2.
     */
    private double P1 , P2;
    /**
     * Temperature scratch values whose scale depends on the watcher that runs. XI takes the typed
     * value in that field's scale, and the two results go to YI and ZI, or to a local YI in the
     * Fahrenheit watcher.
     */
    private double XI , YI , ZI;
    /**
     * Length values in meters, inches and feet, matching the labels set by setLengthHints.
     */
    private double LE1, LE2, LE3;
    /**
     * Weight values in kg and lb. The pair is linked by the single factor 2.2 in both directions.
     */
    private double WE1, WE2;

    /**
     * Unit labels beside edit1 to edit6. The set...Hints methods fill them, and unsetHints blanks
     * all six before the next quantity is set up.
     */
    private TextView tv1, tv2, tv3, tv4, tv5, tv6;
    /**
     * Copy images, one beside each field. onItemSelected gives each image the same visibility as
     * its field, so only fields in use can be copied.
     */
    private ImageView img1,img2,img3,img4,img5,img6;

    /**
     * System clipboard, looked up once in onCreate and shared by all six copy handlers.
     */
    private ClipboardManager clipBoard;

    /**
     * Reset label. Its colour doubles as a cue: grey while the fields are empty, and black once a
     * watcher has written converted values.
     */
    private TextView tvReset;
    /**
     * The tappable area around the reset label. Its click handler is set in onCreate.
     */
    private LinearLayout resetLinear;

    /**
     * paramValue holds the trimmed text of the field last copied and is written and parsed only
     * inside the copy handlers. paramName is set at the top of each convert method. Reset matches
     * it ignoring case, and any unmatched name, the initial "" included, falls through to weight.
     */
    private String paramValue = "0", paramName = "";
    /**
     * The clip last placed on the clipboard. Each copy replaces it before handing it to the
     * clipboard.
     */
    private ClipData clip;

    /**
     * Shared formatter for every value written into a field and every value copied, so shown and
     * copied text round the same way.
     */
    private DecimalFormat df;
    /** The watchers of the quantity shown, taken off again when another one is set up. */
    private final List<Pair<EditText, TextWatcher>> watchers = new ArrayList<Pair<EditText, TextWatcher>>();

    /**
     * Both faces are loaded once from assets in onCreate. The bold face goes to the header, the
     * six fields and the reset label.
     */
    private Typeface verdanaNormalType, verdanaBoldType;

    /**
     * Loads the fonts, finds every view and wires the reset, copy and back handlers. Then it
     * attaches the spinner adapter and, last of all, the listener, so every view and df are ready
     * when the first selection arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unit_converter);

        // Both faces come from the app's assets folder. overrideFonts builds the normal face again
        // for each TextView it reaches, instead of reusing verdanaNormalType.
        verdanaBoldType = Typeface.createFromAsset(getAssets(),"fonts/verdanab.ttf");
        verdanaNormalType = Typeface.createFromAsset(getAssets(),"fonts/verdana.ttf");


        // Header title. Its text and bold face are set just below, after overrideFonts has run.
        TextView headertxt= (TextView) findViewById(R.id.customer_info_head_txt);
        // Root of the subtree whose TextViews overrideFonts gives the normal face.
        ViewGroup llFields = (ViewGroup) findViewById(R.id.llFields);

        // Runs before the bold faces are applied further down. Any field or label it reaches and
        // that is set bold later therefore ends up bold.
        overrideFonts(this, llFields);

        // Fixed title text. The bold face is applied after overrideFonts, so the header stays bold
        // even if it lies inside llFields.
        headertxt.setText("Unit Converter");
        headertxt.setTypeface(verdanaBoldType);

        // "#.##" prints at most two decimals with a "." in every locale, drops trailing zeros and
        // adds no grouping, e.g. 1000.0 prints "1000" and 2.5 prints "2.5".
        df = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));
        // HALF_UP rounds to the nearest hundredth: 14.5038 shows "14.5", 110.00000000000001 shows
        // "110", and -17.7777 shows "-17.78".
        df.setRoundingMode(RoundingMode.HALF_UP);

        // The six fields are looked up once here. Every watcher, copy handler and case of
        // onItemSelected reaches them through these references.
        edit1 = (EditText) findViewById(R.id.edt_1);
        edit2 = (EditText) findViewById(R.id.edt_2);
        edit3 = (EditText) findViewById(R.id.edt_3);
        edit4 = (EditText) findViewById(R.id.edt_4);
        edit5 = (EditText) findViewById(R.id.edt_5);
        edit6 = (EditText) findViewById(R.id.edt_6);

        // Bold for the numbers themselves. Because this comes after overrideFonts, it takes
        // precedence for any field inside llFields.
        edit1.setTypeface(verdanaBoldType);
        edit2.setTypeface(verdanaBoldType);
        edit3.setTypeface(verdanaBoldType);
        edit4.setTypeface(verdanaBoldType);
        edit5.setTypeface(verdanaBoldType);
        edit6.setTypeface(verdanaBoldType);

        // Labels beside the fields. They start blank here, and the set...Hints methods fill them.
        tv1 = (TextView) findViewById(R.id.textView1);
        tv2 = (TextView) findViewById(R.id.textView2);
        tv3 = (TextView) findViewById(R.id.textView3);
        tv4 = (TextView) findViewById(R.id.textView4);
        tv5 = (TextView) findViewById(R.id.textView5);
        tv6 = (TextView) findViewById(R.id.textView6);

        // Images that copy the value of the field beside them. Their click handlers are attached
        // below.
        img1 = (ImageView) findViewById(R.id.imageView1);
        img2 = (ImageView) findViewById(R.id.imageView2);
        img3 = (ImageView) findViewById(R.id.imageView3);
        img4 = (ImageView) findViewById(R.id.imageView4);
        img5 = (ImageView) findViewById(R.id.imageView5);
        img6 = (ImageView) findViewById(R.id.imageView6);

        // The clipboard service is looked up once and kept for all later copies.
        clipBoard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        // The reset label gets the bold face. Its colour is set by each convert method and each
        // watcher.
        tvReset = (TextView) findViewById(R.id.reset_tv);
        tvReset.setTypeface(verdanaBoldType);

        // Clicks on the whole reset area, not only on its label, trigger the reset.
        resetLinear = (LinearLayout) findViewById(R.id.reset_layout);

        // The order matters. unsetHints first takes every watcher off, so clearValues can empty
        // the fields without any watcher reacting. The convert method for paramName then adds
        // fresh watchers and labels back. Calling that convert method without the removal would
        // leave two watchers on each field.
        resetLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unsetHints();
                clearValues();
                // The names compared here are the literals assigned at the top of each convert
                // method, so the matching stays correct only while those literals agree.
                if(paramName.equalsIgnoreCase("Pressure")) {
                    convertPressure();
                }
                else
                if(paramName.equalsIgnoreCase("Flow")) {
                    convertFlow();
                }
                else
                if(paramName.equalsIgnoreCase("Power")) {
                    convertPower();
                }
                else
                if(paramName.equalsIgnoreCase("Volume")) {
                    convertVolume();
                }
                else
                if(paramName.equalsIgnoreCase("Temperature")) {
                    convertTemperature();
                }
                else
                if(paramName.equalsIgnoreCase("Length")) {
                    convertLength();
                }
                else{
                    // Weight is set up here, and so is any name not matched above, such as the
                    // initial "" if reset were clicked before any selection.
                    convertWeight();
                }
            }
        });

        // Copies edit1 to the clipboard after passing it through df, so the copied text has the
        // same two-decimal rounding as the shown values; "12.3456" copies as "12.35".
        img1.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                String str = edit1.getText().toString();
                if (str.length()!= 0)
                {
                    // Only the first character is taken. It decides whether a one-character text
                    // or "-." is refused.
                    String newStr = String.valueOf(str.charAt(0));
                    // A lone "-" or "." or a "-." would make Double.valueOf throw
                    // NumberFormatException, so such text is refused; other text goes straight to
                    // the parse.
                    if(str.length() == 1 || str.equals("-."))
                    {
                        // A first character of "-" or "." is refused. "-." starts with "-", so it
                        // is refused as well, and no clip is made.
                        if(newStr.equalsIgnoreCase("-")|newStr.equalsIgnoreCase("."))
                        {
                            Toast.makeText(UnitConverterActivity.this, "The  value is not valid and so not copied ", Toast.LENGTH_SHORT).show();
                        }
                        else
                        {
                            // Any other single character goes on to the parse, so "7" copies as
                            // "7".
                            paramValue = (edit1.getText().toString()).trim();
                            // Rounding through df makes the copied text match what a watcher would
                            // show, so "0" stays "0".
                            String text = df.format(Double.valueOf(paramValue));
                            // "Copied Text" is only the label of the clip. The content is the
                            // rounded number text.
                            clip = ClipData.newPlainText("Copied Text", text);
                            clipBoard.setPrimaryClip(clip);
                            // The toast names the quantity in lower case, so with pressure chosen
                            // it reads "The pressure  value is copied".
                            Toast.makeText(UnitConverterActivity.this, "The " + paramName.toLowerCase() + "  value is copied", Toast.LENGTH_SHORT).show();
                        }
                    }
                    else
                    {
                        // Longer text is trimmed and parsed directly. "3.14159" copies as "3.14",
                        // and a negative value such as "-12" copies as "-12" even though the
                        // watchers never convert it.
                        paramValue = (edit1.getText().toString()).trim();
                        String text = df.format(Double.valueOf(paramValue));
                        clip = ClipData.newPlainText("Copied Text", text);
                        clipBoard.setPrimaryClip(clip);
                        Toast.makeText(UnitConverterActivity.this, "The "+paramName.toLowerCase()+"  value is copied" , Toast.LENGTH_SHORT).show();
                    }

                }
                else
                {
                    // An empty field only shows a toast and leaves the clipboard as it was.
                    Toast.makeText(UnitConverterActivity.this, "The field is empty ", Toast.LENGTH_SHORT).show();
                }
            }
        });


        // Same rules as the edit1 copy handler: empty gives a toast, a lone "-" or "." or a "-." is refused,
        // anything else is parsed, rounded through df and copied.
        img2.setOnClickListener(new View.OnClickListener() {

            // Copies edit2. Here newStr is built only inside the short-text branch, but the
            // outcome matches the edit1 handler: empty, a lone "-" or "." and "-." are all
            // refused.
            @Override
            public void onClick(View v) {
                String str = edit2.getText().toString();
                if (str.length()!=0) {
                    // Text of one character, or exactly "-.", goes to the first-character test;
                    // everything else is parsed.
                    if(str.length() == 1 || str.equals("-."))
                    {
                        String newStr=String.valueOf(str.charAt(0));
                        if(newStr.equalsIgnoreCase("-")|newStr.equalsIgnoreCase("."))
                        {
                            Toast.makeText(UnitConverterActivity.this, "The  value is not valid and so not copied ", Toast.LENGTH_SHORT).show();
                        }
                        else
                        {
                            // paramValue is overwritten on every copy, whichever field was tapped.
                            // It only ever holds the last copied text.
                            paramValue = (edit2.getText().toString()).trim();
                            String text = df.format(Double.valueOf(paramValue));
                            clip = ClipData.newPlainText("Copied Text", text);
                            clipBoard.setPrimaryClip(clip);
                            Toast.makeText(UnitConverterActivity.this, "The "+paramName.toLowerCase()+"  value is copied" , Toast.LENGTH_SHORT).show();
                        }

                    }
                    else
                    {
                        // With pressure chosen, edit2 is psi, so "29.0076" copies as "29.01".
                        paramValue = (edit2.getText().toString()).trim();
                        String text = df.format(Double.valueOf(paramValue));
                        clip = ClipData.newPlainText("Copied Text", text);
                        clipBoard.setPrimaryClip(clip);
                        Toast.makeText(UnitConverterActivity.this, "The "+paramName.toLowerCase()+"  value is copied" , Toast.LENGTH_SHORT).show();
                    }

                }
                else
                {
                    // Empty edit2 gives the toast and copies nothing.
                    Toast.makeText(UnitConverterActivity.this, "The field is empty ", Toast.LENGTH_SHORT).show();
                }
            }
        });


        // Copies edit3, with the same rules. onItemSelected shows this image for pressure, flow,
        // volume, temperature and length, and hides it for power and weight.
        img3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String str = edit3.getText().toString();
                if (str.length()!=0)
                {
                    // The same one-character and "-." test as the other copy handlers.
                    if(str.length() == 1 || str.equals("-."))
                    {
                        String newStr=String.valueOf(str.charAt(0));
                        if(newStr.equalsIgnoreCase("-")|newStr.equalsIgnoreCase("."))
                        {
                            Toast.makeText(UnitConverterActivity.this, "The  value is not valid and so not copied ", Toast.LENGTH_SHORT).show();
                        }
                        else
                        {
                            // A single character other than "-" or "." is parsed, rounded and
                            // copied.
                            paramValue = (edit3.getText().toString()).trim();
                            String text = df.format(Double.valueOf(paramValue));
                            clip = ClipData.newPlainText("Copied Text", text);
                            clipBoard.setPrimaryClip(clip);
                            Toast.makeText(UnitConverterActivity.this, "The "+paramName.toLowerCase()+"  value is copied" , Toast.LENGTH_SHORT).show();
                        }

                    }
                    else
                    {
                        // With pressure chosen this field is atm, so "0.986923" copies as "0.99".
                        paramValue = (edit3.getText().toString()).trim();
                        String text = df.format(Double.valueOf(paramValue));
                        clip = ClipData.newPlainText("Copied Text", text);
                        clipBoard.setPrimaryClip(clip);
                        Toast.makeText(UnitConverterActivity.this, "The "+paramName.toLowerCase()+"  value is copied" , Toast.LENGTH_SHORT).show();
                    }

                }
                else
                {
                    Toast.makeText(UnitConverterActivity.this, "The field is empty ", Toast.LENGTH_SHORT).show();
                }
            }
        });


        // Copies edit4. This image is visible for pressure, flow and volume only, so the copy
        // stays reachable just while edit4 is in use.
        img4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String str = edit4.getText().toString();
                if (str.length()!=0)
                {
                    // The same one-character and "-." test as the other copy handlers.
                    if(str.length() == 1 || str.equals("-."))
                    {
                        String newStr=String.valueOf(str.charAt(0));
                        if(newStr.equalsIgnoreCase("-")|newStr.equalsIgnoreCase("."))
                        {
                            Toast.makeText(UnitConverterActivity.this, "The  value is not valid and so not copied ", Toast.LENGTH_SHORT).show();
                        }
                        else
                        {
                            paramValue = (edit4.getText().toString()).trim();
                            String text = df.format(Double.valueOf(paramValue));
                            clip = ClipData.newPlainText("Copied Text", text);
                            clipBoard.setPrimaryClip(clip);
                            Toast.makeText(UnitConverterActivity.this, "The "+paramName.toLowerCase()+"  value is copied" , Toast.LENGTH_SHORT).show();
                        }

                    }
                    else
                    {
                        // With flow chosen this is l/sec, so "16.6666667" copies as "16.67".
                        paramValue = (edit4.getText().toString()).trim();
                        String text = df.format(Double.valueOf(paramValue));
                        clip = ClipData.newPlainText("Copied Text", text);
                        clipBoard.setPrimaryClip(clip);
                        Toast.makeText(UnitConverterActivity.this, "The "+paramName.toLowerCase()+"  value is copied" , Toast.LENGTH_SHORT).show();
                    }

                }
                else
                {
                    Toast.makeText(UnitConverterActivity.this, "The field is empty ", Toast.LENGTH_SHORT).show();
                }
            }
        });


        // Copies edit5. This image is visible only for pressure, where the field is kPa, and for
        // volume, where it is gallons uk.
        img5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String str = edit5.getText().toString();
                if (str.length()!=0)
                {
                    // The same one-character and "-." test as the other copy handlers.
                    if(str.length() == 1 || str.equals("-."))
                    {
                        String newStr=String.valueOf(str.charAt(0));
                        if(newStr.equalsIgnoreCase("-")|newStr.equalsIgnoreCase("."))
                        {
                            Toast.makeText(UnitConverterActivity.this, "The  value is not valid and so not copied ", Toast.LENGTH_SHORT).show();
                        }
                        else
                        {
                            paramValue = (edit5.getText().toString()).trim();
                            String text = df.format(Double.valueOf(paramValue));
                            clip = ClipData.newPlainText("Copied Text", text);
                            clipBoard.setPrimaryClip(clip);
                            Toast.makeText(UnitConverterActivity.this, "The "+paramName.toLowerCase()+"  value is copied" , Toast.LENGTH_SHORT).show();
                        }

                    }
                    else
                    {
                        // With volume chosen, "219.97" copies unchanged, since it already has two
                        // decimals.
                        paramValue = (edit5.getText().toString()).trim();
                        String text = df.format(Double.valueOf(paramValue));
                        clip = ClipData.newPlainText("Copied Text", text);
                        clipBoard.setPrimaryClip(clip);
                        Toast.makeText(UnitConverterActivity.this, "The "+paramName.toLowerCase()+"  value is copied" , Toast.LENGTH_SHORT).show();
                    }

                }
                else
                {
                    Toast.makeText(UnitConverterActivity.this, "The field is empty ", Toast.LENGTH_SHORT).show();
                }
            }
        });


        // Copies edit6. Only the pressure case shows this image, so only torr values are copied
        // through it.
        img6.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String str = edit6.getText().toString();
                if (str.length()!=0)
                {
                    // The same one-character and "-." test as the other copy handlers.
                    if(str.length() == 1 || str.equals("-."))
                    {
                        String newStr=String.valueOf(str.charAt(0));
                        if(newStr.equalsIgnoreCase("-")|newStr.equalsIgnoreCase("."))
                        {
                            Toast.makeText(UnitConverterActivity.this, "The  value is not valid and so not copied ", Toast.LENGTH_SHORT).show();
                        }
                        else
                        {
                            paramValue = (edit6.getText().toString()).trim();
                            String text = df.format(Double.valueOf(paramValue));
                            clip = ClipData.newPlainText("Copied Text", text);
                            clipBoard.setPrimaryClip(clip);
                            Toast.makeText(UnitConverterActivity.this, "The "+paramName.toLowerCase()+"  value is copied" , Toast.LENGTH_SHORT).show();
                        }

                    }
                    else
                    {
                        // With pressure chosen, "1500.124" copies as "1500.12".
                        paramValue = (edit6.getText().toString()).trim();
                        String text = df.format(Double.valueOf(paramValue));
                        clip = ClipData.newPlainText("Copied Text", text);
                        clipBoard.setPrimaryClip(clip);
                        Toast.makeText(UnitConverterActivity.this, "The "+paramName.toLowerCase()+"  value is copied" , Toast.LENGTH_SHORT).show();
                    }

                }
                else
                {
                    Toast.makeText(UnitConverterActivity.this, "The field is empty ", Toast.LENGTH_SHORT).show();
                }
            }
        });


        // The quantity chooser. Its adapter is attached below, and its listener is set last of
        // all.
        unitSpinner = (Spinner) findViewById(R.id.spinner);
        // Create an ArrayAdapter using the string array and a default spinner layout
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.units_array, R.layout.spinner_layout_red);
        // Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(R.layout.spinner_layout_red);
        // Apply the adapter to the spinner
        unitSpinner.setAdapter(adapter);

        // A Spinner also reports its initial selection to this listener once laid out. That sets
        // up the first item, pressure, without any tap.
        unitSpinner.setOnItemSelectedListener(this);

        // Header button that leaves the converter.
        ImageButton backBtn = (ImageButton)findViewById(R.id.btn_back);

        // Opens the selector and finishes this screen, so it is not left underneath on the back
        // stack.
        backBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                Intent functionSelectorInt = new Intent(UnitConverterActivity.this, FunctionSelectorActivity.class);
                startActivity(functionSelectorInt);
                finish();
            }
        });

    }


    /**
     * Walks the view tree depth first. A ViewGroup recurses into each child, and a TextView,
     * EditText included as a subclass, gets a newly created normal face. Each call has its own
     * try, so a failure on one view is caught in that view's call and the parent's loop goes on
     * with the next child.
     */
    private void overrideFonts(final Context context, final View v) {
        try {
            // The ViewGroup test comes first. A TextView is never a ViewGroup, so the else branch
            // is reached only by leaf views.
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    View child = vg.getChildAt(i);
                    overrideFonts(context, child);
                }
            } else if (v instanceof TextView) {
                ((TextView) v).setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/verdana.ttf"));
            }
        } catch (Exception e) {
            // Font could not be applied; the view keeps its default typeface.
        }
    }

    /**
     * Each case shows the fields its quantity uses and hides the rest with INVISIBLE, which keeps
     * their space in the layout. It then empties fields, calls unsetHints and finally the convert
     * method. The emptying runs while the previous watchers are still attached; at most the
     * focused field's watcher reacts, and only by emptying the others.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {

        // Positions are matched by number, as the case comments say. Reordering the entries of
        // units_array would pair the labels with the wrong converter.
        switch (position)
        {
            // Pressure uses all six fields and all six copy images.
            case 0:
                             /* Pressure */
                edit1.setVisibility(View.VISIBLE);
                edit2.setVisibility(View.VISIBLE);
                edit3.setVisibility(View.VISIBLE);
                edit4.setVisibility(View.VISIBLE);
                edit5.setVisibility(View.VISIBLE);
                edit6.setVisibility(View.VISIBLE);
                img1.setVisibility(View.VISIBLE);
                img2.setVisibility(View.VISIBLE);
                img3.setVisibility(View.VISIBLE);
                img4.setVisibility(View.VISIBLE);
                img5.setVisibility(View.VISIBLE);
                img6.setVisibility(View.VISIBLE);
                edit1.setText("");
                edit2.setText("");
                edit3.setText("");
                edit4.setText("");
                edit5.setText("");
                edit6.setText("");
                // By now the fields are empty. Removing the previous quantity's watchers here
                // leaves convertPressure's watchers as the only ones attached.
                unsetHints();
                convertPressure();
                break;
            // Flow uses the first four fields.
            case 1:
                            /* Flow */

                edit1.setVisibility(View.VISIBLE);
                edit2.setVisibility(View.VISIBLE);
                edit3.setVisibility(View.VISIBLE);
                edit4.setVisibility(View.VISIBLE);
                // edit5 and edit6 are hidden but still emptied below, so no earlier value stays in
                // them.
                edit5.setVisibility(View.INVISIBLE);
                edit6.setVisibility(View.INVISIBLE);
                edit1.setText("");
                edit2.setText("");
                edit3.setText("");
                edit4.setText("");
                edit5.setText("");
                edit6.setText("");


                img1.setVisibility(View.VISIBLE);
                img2.setVisibility(View.VISIBLE);
                img3.setVisibility(View.VISIBLE);
                img4.setVisibility(View.VISIBLE);
                img5.setVisibility(View.INVISIBLE);
                img6.setVisibility(View.INVISIBLE);


                unsetHints();
                convertFlow();
                break;
            // Volume uses the first five fields.
            case 2:
                              /* Volume */

                edit1.setVisibility(View.VISIBLE);
                edit2.setVisibility(View.VISIBLE);
                edit3.setVisibility(View.VISIBLE);
                edit4.setVisibility(View.VISIBLE);
                edit5.setVisibility(View.VISIBLE);
                edit6.setVisibility(View.INVISIBLE);

                img1.setVisibility(View.VISIBLE);
                img2.setVisibility(View.VISIBLE);
                img3.setVisibility(View.VISIBLE);
                img4.setVisibility(View.VISIBLE);
                img5.setVisibility(View.VISIBLE);
                img6.setVisibility(View.INVISIBLE);


                edit1.setText("");
                edit2.setText("");
                edit3.setText("");
                edit4.setText("");
                edit5.setText("");
                edit6.setText("");

                unsetHints();
                convertVolume();
                break;
            // Power uses the first two fields.
            case 3:
                             /* Power */

                edit1.setVisibility(View.VISIBLE);
                edit2.setVisibility(View.VISIBLE);
                edit3.setVisibility(View.INVISIBLE);
                edit4.setVisibility(View.INVISIBLE);
                edit5.setVisibility(View.INVISIBLE);
                edit6.setVisibility(View.INVISIBLE);

                img1.setVisibility(View.VISIBLE);
                img2.setVisibility(View.VISIBLE);
                img3.setVisibility(View.INVISIBLE);
                img4.setVisibility(View.INVISIBLE);
                img5.setVisibility(View.INVISIBLE);
                img6.setVisibility(View.INVISIBLE);

                edit1.setText("");
                edit2.setText("");
                edit3.setText("");
                edit4.setText("");
                edit5.setText("");
                edit6.setText("");

                unsetHints();
                convertPower();
                break;
            // Temperature uses the first three fields: Celsius, Fahrenheit and Kelvin.
            case 4:
                           /* Temperature */

                edit1.setVisibility(View.VISIBLE);
                edit2.setVisibility(View.VISIBLE);
                edit3.setVisibility(View.VISIBLE);
                edit4.setVisibility(View.INVISIBLE);
                edit5.setVisibility(View.INVISIBLE);
                edit6.setVisibility(View.INVISIBLE);

                img1.setVisibility(View.VISIBLE);
                img2.setVisibility(View.VISIBLE);
                img3.setVisibility(View.VISIBLE);
                img4.setVisibility(View.INVISIBLE);
                img5.setVisibility(View.INVISIBLE);
                img6.setVisibility(View.INVISIBLE);

                edit1.setText("");
                edit2.setText("");
                edit3.setText("");
                edit4.setText("");
                edit5.setText("");
                edit6.setText("");

                unsetHints();
                convertTemperature();
                break;
            // Length uses the first three fields.
            case 5:
                            /* Length */

                edit1.setVisibility(View.VISIBLE);
                edit2.setVisibility(View.VISIBLE);
                edit3.setVisibility(View.VISIBLE);
                edit4.setVisibility(View.INVISIBLE);
                edit5.setVisibility(View.INVISIBLE);
                edit6.setVisibility(View.INVISIBLE);

                img1.setVisibility(View.VISIBLE);
                img2.setVisibility(View.VISIBLE);
                img3.setVisibility(View.VISIBLE);
                img4.setVisibility(View.INVISIBLE);
                img5.setVisibility(View.INVISIBLE);
                img6.setVisibility(View.INVISIBLE);

                // Only edit1 to edit3 are emptied here. edit4 to edit6 are hidden and keep
                // whatever text they last held.
                edit1.setText("");
                edit2.setText("");
                edit3.setText("");

                unsetHints();
                convertLength();
                break;
            // Weight uses the first two fields.
            case 6:
                             /* Weight */

                edit1.setVisibility(View.VISIBLE);
                edit2.setVisibility(View.VISIBLE);
                edit3.setVisibility(View.INVISIBLE);
                edit4.setVisibility(View.INVISIBLE);
                edit5.setVisibility(View.INVISIBLE);
                edit6.setVisibility(View.INVISIBLE);

                img1.setVisibility(View.VISIBLE);
                img2.setVisibility(View.VISIBLE);
                img3.setVisibility(View.INVISIBLE);
                img4.setVisibility(View.INVISIBLE);
                img5.setVisibility(View.INVISIBLE);
                img6.setVisibility(View.INVISIBLE);

                edit1.setText("");
                edit2.setText("");
                edit3.setText("");
                edit4.setText("");
                edit5.setText("");
                edit6.setText("");

                unsetHints();
                convertWeight();
                break;
            // Positions outside 0 to 6 leave fields, labels and watchers as they are.
            default:
                break;
        }
    }


    /**
     * With no selection, the current quantity and its watchers stay in place.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {

    }


    /**
     * Sets the labels and paramName, greys the reset label because the fields start empty, and
     * attaches six watchers. Each watcher converts from its own unit straight to the other five
     * with its own factor row, not through one base unit. Round trips can therefore differ
     * slightly, though df hides this at two decimals.
     */
    private void convertPressure(){
        setPressureHints();
        paramName = "Pressure";
        tvReset.setTextColor(getResources().getColor(R.color.elgi_grey_background));

        // Only afterTextChanged does any work. The other two callbacks are left empty in every
        // watcher here.
        watch(edit1, new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // The focus test stops cascades. Writing edit2 to edit6 below fires their
                // watchers, which return at once because those fields lack focus. Without the
                // test, each write would convert back and overwrite the field being typed in.
                if(edit1.hasFocus())
                {
                    // Emptying the typed field empties the five others and greys the reset label
                    // again.
                    if(s.length() == 0)
                    {

                        edit2.setText("");
                        edit3.setText("");
                        edit4.setText("");
                        edit5.setText("");
                        edit6.setText("");
                        tvReset.setTextColor(getResources().getColor(R.color.elgi_grey_background));
                    }
                    else
                    {
                        String newStr=String.valueOf(s.charAt(0));
                        // A leading "-" skips conversion altogether. The other fields keep their
                        // previous values, so negative pressures are never converted.
                        if (!newStr.equalsIgnoreCase("-"))
                        {
                            // Prefixing "0" lets partial input parse: "." becomes "0.", which is
                            // 0, and ".5" becomes "0.5"; "12" becomes "012", still 12.
                            String s1="0"+s.toString();
                            PR1 = Double.valueOf(s1);
                            // Example: 2 bar gives 29.0076 psi ("29.01"), 1.973846 atm ("1.97"),
                            // 2000 m bar, 200 kPa and 1500.124 torr ("1500.12").
                            PR2 = (PR1 * 14.5038);
                            PR3 = (PR1 * 0.986923);
                            PR4 = (PR1 * 1000);
                            PR5 = (PR1 * 100);
                            PR6 = (PR1 * 750.062);

                            // Each field shows the df form of its value, rounded to two
                            // decimals.
                            edit2.setText(df.format(PR2));
                            edit3.setText(df.format(PR3));
                            edit4.setText(df.format(PR4));
                            edit5.setText(df.format(PR5));
                            edit6.setText(df.format(PR6));
                            // Black marks that the fields now hold converted values.
                            tvReset.setTextColor(getResources().getColor(R.color.elgi_black));
                        }
                    }
                }
            }
        });

        // Watches the psi field with the same focus, empty and minus rules as the bar watcher.
        watch(edit2, new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The focus guard again keeps the writes below from firing the other watchers'
                // conversions.
                if(edit2.hasFocus())
                {
                    if(s.length() == 0)
                    {
                        edit1.setText("");
                        edit3.setText("");
                        edit4.setText("");
                        edit5.setText("");
                        edit6.setText("");
                        tvReset.setTextColor(getResources().getColor(R.color.elgi_grey_background));
                    }
                    else
                    {
                        String newStr=String.valueOf(s.charAt(0));
                        // A leading "-" leaves the other fields untouched.
                        if (!newStr.equalsIgnoreCase("-"))
                        {
                            String s1="0"+s.toString();
                            PR2 = Double.valueOf(s1);
                            // Source is psi. 10 psi gives 0.68947448 bar ("0.69"), 689.4744825 m
                            // bar ("689.47") and 68.94744825 kPa ("68.95").
                            PR1 = (PR2 * 0.068947448);
                            PR3 = (PR2 * 0.068045822);
                            PR4 = (PR2 * 68.94744825);
                            PR5 = (PR2 * 6.894744825);
                            // 10 psi gives 0.68045822 atm ("0.68") and 517.1486093 torr
                            // ("517.15").
                            PR6 = (PR2 * 51.71486093);

                            edit1.setText(df.format(PR1));
                            edit3.setText(df.format(PR3));
                            edit4.setText(df.format(PR4));
                            edit5.setText(df.format(PR5));
                            edit6.setText(df.format(PR6));
                            tvReset.setTextColor(getResources().getColor(R.color.elgi_black));
                        }
                    }
                }
            }
        });

        // Watches the atm field with the same rules.
        watch(edit3, new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(edit3.hasFocus())
                {
                    if(s.length() == 0)
                    {
                        edit1.setText("");
                        edit2.setText("");
                        edit4.setText("");
                        edit5.setText("");
                        edit6.setText("");
                        tvReset.setTextColor(getResources().getColor(R.color.elgi_grey_background));
                    }
                    else
                    {
                        String newStr=String.valueOf(s.charAt(0));
                        // A leading "-" leaves the other fields untouched.
                        if (!newStr.equalsIgnoreCase("-"))
                        {
                            String s1="0"+s.toString();
                            PR3 = Double.valueOf(s1);
                            // Source is atm. 1 atm gives 1.013250274 bar ("1.01"), 14.69597932 psi
                            // ("14.7") and 760.0005269 torr ("760").
                            PR1 = (PR3 * 1.013250274);
                            PR2 = (PR3 * 14.69597932);
                            // 2 atm gives 2026.500548 m bar ("2026.5") and 202.6500548 kPa
                            // ("202.65").
                            PR4 = (PR3 * 1013.250274);
                            PR5 = (PR3 * 101.3250274);
                            PR6 = (PR3 * 760.0005269);

                            edit1.setText(df.format(PR1));
                            edit2.setText(df.format(PR2));
                            edit4.setText(df.format(PR4));
                            edit5.setText(df.format(PR5));
                            edit6.setText(df.format(PR6));
                            tvReset.setTextColor(getResources().getColor(R.color.elgi_black));
                        }
                    }
                }
            }
        });

        // Watches the m bar field with the same rules.
        watch(edit4, new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(edit4.hasFocus())
                {
                    if(s.length() == 0)
                    {
                        edit1.setText("");
                        edit2.setText("");
                        edit3.setText("");
                        edit5.setText("");
                        edit6.setText("");
                        tvReset.setTextColor(getResources().getColor(R.color.elgi_grey_background));
                    }
                    else
                    {
                        String newStr=String.valueOf(s.charAt(0));
                        if (!newStr.equalsIgnoreCase("-"))
                        {
                            String s1="0"+s.toString();
                            PR4 = Double.valueOf(s1);
                            // Source is m bar; every factor is the bar factor divided by 1000. 500
                            // m bar gives 7.2519 psi ("7.25").
                            PR1 = (PR4 * 0.001);
                            PR2 = (PR4 * 0.0145038);
                            PR3 = (PR4 * 0.000986923);
                            PR5 = (PR4 * 0.1);
                            // 500 m bar gives 0.5 bar, 0.4934615 atm ("0.49"), 50 kPa and 375.031
                            // torr ("375.03").
                            PR6 = (PR4 * 0.750062);

                            edit1.setText(df.format(PR1));
                            edit2.setText(df.format(PR2));
                            edit3.setText(df.format(PR3));
                            edit5.setText(df.format(PR5));
                            edit6.setText(df.format(PR6));
                            tvReset.setTextColor(getResources().getColor(R.color.elgi_black));
                        }
                    }
                }
            }
        });

        // Watches the kPa field with the same rules.
        watch(edit5, new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(edit5.hasFocus())
                {
                    if(s.length() == 0)
                    {
                        edit1.setText("");
                        edit2.setText("");
                        edit3.setText("");
                        edit4.setText("");
                        edit6.setText("");
                        tvReset.setTextColor(getResources().getColor(R.color.elgi_grey_background));
                    }
                    else
                    {
                        String newStr=String.valueOf(s.charAt(0));
                        if (!newStr.equalsIgnoreCase("-"))
                        {
                            String s1="0"+s.toString();
                            PR5 = Double.valueOf(s1);
                            // Source is kPa; every factor is the bar factor divided by 100. 100
                            // kPa gives 14.5038 psi ("14.5").
                            PR1 = (PR5 * 0.01);
                            PR2 = (PR5 * 0.145038);
                            PR3 = (PR5 * 0.00986923);
                            PR4 = (PR5 * 10);
                            // 100 kPa gives 1 bar, 0.986923 atm ("0.99"), 1000 m bar and 750.062
                            // torr ("750.06").
                            PR6 = (PR5 * 7.50062);

                            edit1.setText(df.format(PR1));
                            edit2.setText(df.format(PR2));
                            edit3.setText(df.format(PR3));
                            edit4.setText(df.format(PR4));
                            edit6.setText(df.format(PR6));
                            tvReset.setTextColor(getResources().getColor(R.color.elgi_black));
                        }
                    }
                }
            }
        });

        // Watches the torr field with the same rules.
        watch(edit6, new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(edit6.hasFocus())
                {
                    if(s.length() == 0)
                    {
                        edit1.setText("");
                        edit2.setText("");
                        edit3.setText("");
                        edit4.setText("");
                        edit5.setText("");
                        tvReset.setTextColor(getResources().getColor(R.color.elgi_grey_background));
                    }
                    else
                    {
                        String newStr=String.valueOf(s.charAt(0));
                        if (!newStr.equalsIgnoreCase("-"))
                        {
                            String s1="0"+s.toString();
                            PR6 = Double.valueOf(s1);
                            // Source is torr. 760 torr gives 0.99999964 atm, which rounds to
                            // "1".
                            PR1 = (PR6 * 0.001333223);
                            PR2 = (PR6 * 0.019336801);
                            PR3 = (PR6 * 0.001315789);
                            PR4 = (PR6 * 1.33322312);
                            // 760 torr also gives 1.01324948 bar ("1.01"), 14.69596876 psi
                            // ("14.7"), 1013.249571 m bar ("1013.25") and 101.3249571 kPa
                            // ("101.32").
                            PR5 = (PR6 * 0.133322312);

                            edit1.setText(df.format(PR1));
                            edit2.setText(df.format(PR2));
                            edit3.setText(df.format(PR3));
                            edit4.setText(df.format(PR4));
                            edit5.setText(df.format(PR5));
                            tvReset.setTextColor(getResources().getColor(R.color.elgi_black));
                        }
                    }
                }
            }
        });
    }

    /**
     * Sets up flow in the same pattern as pressure, with four fields and a factor row per source
     * unit. paramName is assigned before the labels here, which makes no difference because
     * neither step reads the other.
     */
    private void convertFlow(){
        paramName = "Flow";
        setFlowHints();
        tvReset.setTextColor(getResources().getColor(R.color.elgi_grey_background));
        watch(edit1, new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // As with pressure, only the focused field converts, so the writes below cause no
                // feedback.
                if(edit1.hasFocus())
                {
                    if(s.length() == 0)
                    {
                        // Only edit2 to edit4 are emptied, since flow uses four fields.
                        edit2.setText("");
                        edit3.setText("");
                        edit4.setText("");
                        tvReset.setTextColor(getResources().getColor(R.color.elgi_grey_background));
                    }
                    else
                    {
                        String newStr=String.valueOf(s.charAt(0));
                        // A leading "-" leaves the other flow fields as they were.
                        if (!newStr.equalsIgnoreCase("-"))
                        {
                            String s1="0"+s.toString();
                            FL1 = Double.valueOf(s1);
                            // 1 m3/min gives 35.3147 ft3/min ("35.32"), 1000.000942 l/min
                            // ("1000") and 16.6666667 l/sec ("16.67"). Rounding to the nearest
                            // hundredth hides the small excess over 1000.
                            FL2 = (FL1 * 35.3147);
                            FL3 = (FL1 * 1000.000942);
                            FL4 = (FL1 * 16.6666667);

                            edit2.setText(df.format(FL2));
                            edit3.setText(df.format(FL3));
                            edit4.setText(df.format(FL4));
                            tvReset.setTextColor(getResources().getColor(R.color.elgi_black));
                        }
                    }
                }
            }
        });

        // Watches the ft3/min field with the same rules.
        watch(edit2, new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(edit2.hasFocus())
                {
                    if(s.length() == 0)
                    {
                        edit1.setText("");
                        edit3.setText("");
                        edit4.setText("");
                        tvReset.setTextColor(getResources().getColor(R.color.elgi_grey_background));
                    }
                    else
                    {
                        String newStr=String.valueOf(s.charAt(0));
                        if (!newStr.equalsIgnoreCase("-"))
                        {
                            String s1="0"+s.toString();
                            FL2 = Double.valueOf(s1);
                            // 100 ft3/min gives 2.831682 m3/min ("2.84"), 2831.684658 l/min
                            // ("2831.68") and 47.1946999 l/sec ("47.19").
                            FL1 = (FL2 * 0.02831682);
                            // 100 ft3/min gives 2831.684658 l/min ("2831.68").
                            FL3 = (FL2 * 28.31684658);
                            FL4 = (FL2 * 0.471946999);

                            edit1.setText(df.format(FL1));
                            edit3.setText(df.format(FL3));
                            edit4.setText(df.format(FL4));
                            tvReset.setTextColor(getResources().getColor(R.color.elgi_black));
                        }
                    }
                }
            }
        });

        // Watches the l/min field with the same rules.
        watch(edit3, new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(edit3.hasFocus())
                {
                    if(s.length() == 0)
                    {
                        edit1.setText("");
                        edit2.setText("");
                        edit4.setText("");
                        tvReset.setTextColor(getResources().getColor(R.color.elgi_grey_background));
                    }
                    else
                    {
                        String newStr=String.valueOf(s.charAt(0));
                        if (!newStr.equalsIgnoreCase("-"))
                        {
                            String s1="0"+s.toString();
                            FL3 = Double.valueOf(s1);
                            // 1000 l/min gives 0.999999 m3/min ("1"), 35.314667 ft3/min ("35.31")
                            // and 16.666651 l/sec ("16.67").
                            FL1 = (FL3 * 0.000999999);
                            FL2 = (FL3 * 0.035314667);
                            FL4 = (FL3 * 0.016666651);

                            edit1.setText(df.format(FL1));
                            edit2.setText(df.format(FL2));
                            edit4.setText(df.format(FL4));
                            tvReset.setTextColor(getResources().getColor(R.color.elgi_black));
                        }
                    }
                }
            }
        });

        // Watches the l/sec field with the same rules.
        watch(edit4, new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(edit4.hasFocus())
                {
                    if(s.length() == 0)
                    {
                        edit1.setText("");
                        edit2.setText("");
                        edit3.setText("");
                        tvReset.setTextColor(getResources().getColor(R.color.elgi_grey_background));
                    }
                    else
                    {
                        String newStr=String.valueOf(s.charAt(0));
                        if (!newStr.equalsIgnoreCase("-"))
                        {
                            String s1="0"+s.toString();
                            FL4 = Double.valueOf(s1);
                            // 1 l/sec gives 2.118881996 ft3/min ("2.12") and 60.0000564 l/min
                            // ("60").
                            FL1 = (FL4 * 0.06);
                            FL2 = (FL4 * 2.118881996);
                            FL3 = (FL4 * 60.0000564);

                            edit1.setText(df.format(FL1));
                            edit2.setText(df.format(FL2));
                            edit3.setText(df.format(FL3));
                            tvReset.setTextColor(getResources().getColor(R.color.elgi_black));
                        }
                    }
                }
            }
        });
    }

    /**
     * Sets up volume with five fields in the same pattern. The m3 and ft3 factors repeat those of
     * flow, without the per-minute part.
     */
    private void convertVolume(){
        paramName = "Volume";
        setVolumeHints();
        tvReset.setTextColor(getResources().getColor(R.color.elgi_grey_background));
        watch(edit1, new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Only the focused field converts. The four writes below therefore leave the other
                // watchers idle.
                if(edit1.hasFocus())
                {
                    if(s.length() == 0)
                    {
                        // Emptying m3 empties edit2 to edit5. edit6 is not used by volume.
                        edit2.setText("");
                        edit3.setText("");
                        edit4.setText("");
                        edit5.setText("");
                        tvReset.setTextColor(getResources().getColor(R.color.elgi_grey_background));
                    }
                    else
                    {
                        String newStr=String.valueOf(s.charAt(0));
                        if (!newStr.equalsIgnoreCase("-"))
                        {
                            String s1="0"+s.toString();
                            VO1 = Double.valueOf(s1);
                            // The first two factors match the flow ones. 1 m3 gives 35.3147 ft3
                            // ("35.32"), 1000.000942 lit ("1000") and 264.172 gallons us
                            // ("264.17").
                            VO2 = (VO1 * 35.3147);
                            VO3 = (VO1 * 1000.000942);
                            VO4 = (VO1 * 264.172);
                            // 2 m3 gives 439.94 gallons uk ("439.94").
                            VO5 = (VO1 * 219.97);

                            edit2.setText(df.format(VO2));
                            edit3.setText(df.format(VO3));
                            edit4.setText(df.format(VO4));
                            edit5.setText(df.format(VO5));
                            tvReset.setTextColor(getResources().getColor(R.color.elgi_black));
                        }
                    }
                }
            }
        });

        // Watches the ft3 field with the same rules.
        watch(edit2, new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(edit2.hasFocus())
                {
                    if(s.length() == 0)
                    {
                        edit1.setText("");
                        edit3.setText("");
                        edit4.setText("");
                        edit5.setText("");
                        tvReset.setTextColor(getResources().getColor(R.color.elgi_grey_background));
                    }
                    else
                    {
                        String newStr=String.valueOf(s.charAt(0));
                        if (!newStr.equalsIgnoreCase("-"))
                        {
                            String s1="0"+s.toString();
                            VO2 = Double.valueOf(s1);
                            // 1 ft3 gives 7.480510949 gallons us ("7.48") and 6.228850875 gallons
                            // uk ("6.23").
                            VO1 = (VO2 * 0.02831682);
                            // 1 ft3 gives 0.02831682 m3 ("0.03") and 28.31684658 lit ("28.32").
                            VO3 = (VO2 * 28.31684658);
                            VO4 = (VO2 * 7.480510949);
                            VO5 = (VO2 * 6.228850875);

                            edit1.setText(df.format(VO1));
                            edit3.setText(df.format(VO3));
                            edit4.setText(df.format(VO4));
                            edit5.setText(df.format(VO5));
                            tvReset.setTextColor(getResources().getColor(R.color.elgi_black));
                        }
                    }
                }
            }
        });

        // Watches the lit field with the same rules.
        watch(edit3, new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(edit3.hasFocus())
                {
                    if(s.length() == 0)
                    {
                        edit1.setText("");
                        edit2.setText("");
                        edit4.setText("");
                        edit5.setText("");
                        tvReset.setTextColor(getResources().getColor(R.color.elgi_grey_background));
                    }
                    else
                    {
                        String newStr=String.valueOf(s.charAt(0));
                        if (!newStr.equalsIgnoreCase("-"))
                        {
                            String s1="0"+s.toString();
                            VO3 = Double.valueOf(s1);
                            // 10 lit gives 2.64171751 gallons us ("2.64") and 2.19969793 gallons
                            // uk ("2.2").
                            VO1 = (VO3 * 0.000999999);
                            // 10 lit gives 0.00999999 m3 ("0.01") and 0.35314667 ft3 ("0.35").
                            VO2 = (VO3 * 0.035314667);
                            VO4 = (VO3 * 0.264171751);
                            VO5 = (VO3 * 0.219969793);

                            edit1.setText(df.format(VO1));
                            edit2.setText(df.format(VO2));
                            edit4.setText(df.format(VO4));
                            edit5.setText(df.format(VO5));
                            tvReset.setTextColor(getResources().getColor(R.color.elgi_black));
                        }
                    }
                }
            }
        });

        // Watches the gallons us field with the same rules.
        watch(edit4, new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(edit4.hasFocus())
                {
                    if(s.length() == 0)
                    {
                        edit1.setText("");
                        edit2.setText("");
                        edit3.setText("");
                        edit5.setText("");
                        tvReset.setTextColor(getResources().getColor(R.color.elgi_grey_background));
                    }
                    else
                    {
                        String newStr=String.valueOf(s.charAt(0));
                        if (!newStr.equalsIgnoreCase("-"))
                        {
                            String s1="0"+s.toString();
                            VO4 = Double.valueOf(s1);
                            // 1 gallon us gives 3.7854161 lit ("3.79") and 0.832677195 gallons uk
                            // ("0.83").
                            VO1 = (VO4 * 0.003785413);
                            // Small results round away: 1 gallon us gives 0.003785413 m3, shown as
                            // "0", and 0.133680708 ft3 ("0.13"); 100 gallons give "0.38" m3.
                            VO2 = (VO4 * 0.133680708);
                            VO3 = (VO4 * 3.7854161);
                            VO5 = (VO4 * 0.832677195);

                            edit1.setText(df.format(VO1));
                            edit2.setText(df.format(VO2));
                            edit3.setText(df.format(VO3));
                            edit5.setText(df.format(VO5));
                            tvReset.setTextColor(getResources().getColor(R.color.elgi_black));
                        }
                    }
                }
            }
        });

        // Watches the gallons uk field with the same rules.
        watch(edit5, new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(edit5.hasFocus())
                {
                    if(s.length() == 0)
                    {
                        edit1.setText("");
                        edit2.setText("");
                        edit3.setText("");
                        edit4.setText("");
                        tvReset.setTextColor(getResources().getColor(R.color.elgi_grey_background));
                    }
                    else
                    {
                        String newStr=String.valueOf(s.charAt(0));
                        if (!newStr.equalsIgnoreCase("-"))
                        {
                            String s1="0"+s.toString();
                            VO5 = Double.valueOf(s1);
                            // 1 gallon uk gives 4.546078747 lit ("4.55") and 1.200945583 gallons
                            // us ("1.2").
                            VO1 = (VO5 * 0.004546074);
                            // 1 gallon uk gives 0.004546074 m3, shown as "0", and 0.160543256 ft3
                            // ("0.16").
                            VO2 = (VO5 * 0.160543256);
                            VO3 = (VO5 * 4.546078747);
                            VO4 = (VO5 * 1.200945583);

                            edit1.setText(df.format(VO1));
                            edit2.setText(df.format(VO2));
                            edit3.setText(df.format(VO3));
                            edit4.setText(df.format(VO4));
                            tvReset.setTextColor(getResources().getColor(R.color.elgi_black));
                        }
                    }
                }
            }
        });
    }

    /**
     * Sets up three temperature fields. Their conversions use offset formulas, not the single
     * factors of the other quantities. The Celsius and Fahrenheit watchers accept a leading minus,
     * while the Kelvin watcher skips any text that starts with "-".
     */
    private void convertTemperature(){
        paramName = "Temperature";
        setTemperatureHints();
        tvReset.setTextColor(getResources().getColor(R.color.elgi_grey_background));
        watch(edit1, new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the focused field converts, as in the other quantities.
                if(edit1.hasFocus())
                {
                    if(s.length() == 0)
                    {
                        edit2.setText("");
                        edit3.setText("");
                        tvReset.setTextColor(getResources().getColor(R.color.elgi_grey_background));
                    }
                    else
                    {
                        // Celsius can be negative: only a lone "-" waits for more input. The "0" put
                        // after any minus lets "." and "-." parse while ".5" or "-.5" is typed;
                        // -40 °C gives -40 °F.
                        if (!s.toString().equals("-"))
                        {
                            String s1=s.toString().replaceFirst("^-?", "$0\\0");
                            XI = Double.valueOf(s1);
                            // 100 °C gives 212 °F and 373.15 K.
                            YI = XI * 9.0 / 5.0 + 32;
                            ZI = XI + 273.15;

                            edit2.setText(df.format(YI));
                            edit3.setText(df.format(ZI));
                            tvReset.setTextColor(getResources().getColor(R.color.elgi_black));
                        }
                    }
                }
            }
        });

        watch(edit2, new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the focused field converts.
                if(edit2.hasFocus())
                {
                    if(s.length() == 0)
                    {
                        edit1.setText("");
                        edit3.setText("");
                        tvReset.setTextColor(getResources().getColor(R.color.elgi_grey_background));
                    }
                    else
                    {
                        // Fahrenheit can be negative too, as in the Celsius watcher.
                        if (!s.toString().equals("-"))
                        {
                            String s1=s.toString().replaceFirst("^-?", "$0\\0");
                            XI = Double.valueOf(s1);
                            // This local YI shadows the field of the same name and holds Celsius.
                            // 212 °F gives 100 °C and 373.15 K, and -40 °F gives -40 °C.
                            double YI = (XI - 32) * 5.0 / 9.0;
                            ZI = 273.15 + YI;

                            edit1.setText(df.format(YI));
                            edit3.setText(df.format(ZI));
                            tvReset.setTextColor(getResources().getColor(R.color.elgi_black));
                        }
                    }
                }
            }
        });

        watch(edit3, new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the focused field converts.
                if(edit3.hasFocus())
                {
                    if(s.length() == 0)
                    {
                        // Emptying Kelvin empties Fahrenheit and Celsius.
                        edit2.setText("");
                        edit1.setText("");
                        tvReset.setTextColor(getResources().getColor(R.color.elgi_grey_background));
                    }
                    else
                    {
                        String newStr=String.valueOf(s.charAt(0));
                        // Kelvin keeps the plain zero prefix and skips a leading "-", so negative
                        // Kelvin is never converted.
                        if (!newStr.equalsIgnoreCase("-"))
                        {
                            String s1="0"+s.toString();
                            XI = Double.valueOf(s1);
                            YI = XI  - 273.15;
                            // 300 K gives 26.85 °C and 80.33 °F.
                            ZI = (XI - 273.15) * 9.0 / 5.0 + 32;

                            edit1.setText(df.format(YI));
                            edit2.setText(df.format(ZI));
                            tvReset.setTextColor(getResources().getColor(R.color.elgi_black));
                        }
                    }
                }
            }
        });
    }

    /**
     * Sets up the two power fields. Each watcher fills the single other field.
     */
    private void convertPower(){
        paramName = "Power";
        setPowerHints();
        tvReset.setTextColor(getResources().getColor(R.color.elgi_grey_background));
        watch(edit1, new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Only the focused field converts.
                if(edit1.hasFocus())
                {
                    if(s.length() == 0)
                    {
                        edit2.setText("");
                        tvReset.setTextColor(getResources().getColor(R.color.elgi_grey_background));
                    }
                    else
                    {
                        String newStr=String.valueOf(s.charAt(0));
                        // A leading "-" leaves the hp field as it was.
                        if (!newStr.equalsIgnoreCase("-"))
                        {
                            String s1="0"+s.toString();
                            P1 = Double.valueOf(s1);
                            // 10 kW gives 13.4102 hp ("13.41").
                            P2 = (P1 * 1.34102);

                            edit2.setText(df.format(P2));
                            tvReset.setTextColor(getResources().getColor(R.color.elgi_black));
                        }
                    }
                }
            }
        });

        watch(edit2, new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the focused field converts.
                if(edit2.hasFocus())
                {
                    if(s.length() == 0)
                    {
                        edit1.setText("");
                        tvReset.setTextColor(getResources().getColor(R.color.elgi_grey_background));
                    }
                    else
                    {
                        String newStr=String.valueOf(s.charAt(0));
                        if (!newStr.equalsIgnoreCase("-"))
                        {
                            String s1="0"+s.toString();
                            // Here P1 takes the hp value and P2 the kW result, the reverse of the
                            // edit1 watcher. 10 hp gives 7.45701034 kW ("7.46").
                            P1 = Double.valueOf(s1);
                            P2 = (P1 * 0.745701034);

                            // The kW result, held in P2, goes to edit1.
                            edit1.setText(df.format(P2));
                            tvReset.setTextColor(getResources().getColor(R.color.elgi_black));
                        }
                    }
                }
            }
        });
    }

    /**
     * Sets up meters, inches and feet in the same pattern as pressure.
     */
    private void convertLength(){
        paramName = "Length";
        setLengthHints();
        tvReset.setTextColor(getResources().getColor(R.color.elgi_grey_background));
        watch(edit1, new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Only the focused field converts.
                if(edit1.hasFocus())
                {
                    if(s.length() == 0)
                    {
                        edit2.setText("");
                        edit3.setText("");
                        tvReset.setTextColor(getResources().getColor(R.color.elgi_grey_background));
                    }
                    else
                    {
                        String newStr=String.valueOf(s.charAt(0));
                        // A leading "-" leaves the other length fields as they were.
                        if (!newStr.equalsIgnoreCase("-"))
                        {
                            String s1="0"+s.toString();
                            LE1 = Double.valueOf(s1);
                            // 1 m gives 39.370079 in ("39.37") and 3.28084 ft ("3.28").
                            LE2 = (LE1 * 39.370079);
                            LE3 = (LE1 * 3.28084);

                            edit2.setText(df.format(LE2));
                            edit3.setText(df.format(LE3));
                            tvReset.setTextColor(getResources().getColor(R.color.elgi_black));
                        }
                    }
                }
            }
        });

        watch(edit2, new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the focused field converts.
                if(edit2.hasFocus())
                {
                    if(s.length() == 0)
                    {
                        edit1.setText("");
                        edit3.setText("");
                        tvReset.setTextColor(getResources().getColor(R.color.elgi_grey_background));
                    }
                    else
                    {
                        String newStr=String.valueOf(s.charAt(0));
                        if (!newStr.equalsIgnoreCase("-"))
                        {
                            String s1="0"+s.toString();
                            LE2 = Double.valueOf(s1);
                            // 12 in gives 0.3048 m ("0.3") and 0.999999492 ft, shown as "1".
                            LE1= (LE2 * 0.0254);
                            LE3 = (LE2 * 0.083333291);

                            edit1.setText(df.format(LE1));
                            edit3.setText(df.format(LE3));
                            tvReset.setTextColor(getResources().getColor(R.color.elgi_black));
                        }
                    }
                }
            }
        });

        watch(edit3, new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the focused field converts.
                if(edit3.hasFocus())
                {
                    if(s.length() == 0)
                    {
                        edit1.setText("");
                        edit2.setText("");
                        tvReset.setTextColor(getResources().getColor(R.color.elgi_grey_background));
                    }
                    else
                    {
                        String newStr=String.valueOf(s.charAt(0));
                        if (!newStr.equalsIgnoreCase("-"))
                        {
                            String s1="0"+s.toString();
                            LE3 = Double.valueOf(s1);
                            // 1 ft gives 0.30479999 m ("0.3") and 12.0000061 in ("12").
                            LE1 = (LE3 * 0.30479999);
                            LE2 = (LE3 * 12.0000061);

                            edit1.setText(df.format(LE1));
                            edit2.setText(df.format(LE2));
                            tvReset.setTextColor(getResources().getColor(R.color.elgi_black));
                        }
                    }
                }
            }
        });
    }

    /**
     * Sets up kg and lb. Here the reset label is greyed before paramName is set, which changes
     * nothing since neither step depends on the other.
     */
    private void convertWeight(){
        tvReset.setTextColor(getResources().getColor(R.color.elgi_grey_background));
        paramName = "Weight";
        setWeightHints();
        watch(edit1, new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Only the focused field converts.
                if(edit1.hasFocus())
                {
                    if(s.length() == 0)
                    {
                        edit2.setText("");
                        tvReset.setTextColor(getResources().getColor(R.color.elgi_grey_background));
                    }
                    else
                    {
                        // Unlike the other watchers, the reset label turns black before the minus
                        // test. A lone "-" therefore turns it black although nothing converts.
                        tvReset.setTextColor(getResources().getColor(R.color.elgi_black));
                        String newStr=String.valueOf(s.charAt(0));
                        if (!newStr.equalsIgnoreCase("-"))
                        {
                            String s1="0"+s.toString();
                            WE1= Double.valueOf(s1);
                            // One kg is taken as 2.2 lb, so 10 kg shows "22" and 0.5 kg shows
                            // "1.1".
                            WE2 = (WE1 * 2.2);

                            edit2.setText(df.format(WE2));
                        }
                    }
                }
            }
        });

        watch(edit2, new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the focused field converts.
                if(edit2.hasFocus())
                {
                    if(s.length() == 0)
                    {
                        edit1.setText("");
                        tvReset.setTextColor(getResources().getColor(R.color.elgi_grey_background));
                    }
                    else
                    {
                        // As in the kg watcher, black is set before the minus test.
                        tvReset.setTextColor(getResources().getColor(R.color.elgi_black));
                        String newStr=String.valueOf(s.charAt(0));
                        if (!newStr.equalsIgnoreCase("-"))
                        {
                            String s1="0"+s.toString();
                            WE2= Double.valueOf(s1);
                            // Dividing by the same 2.2 keeps both directions consistent. 22 lb
                            // gives 10 kg, and 1 lb gives 0.4545… ("0.45").
                            WE1= (WE2 / 2.2);

                            edit1.setText(df.format(WE1));
                        }
                    }
                }
            }
        });
    }

    /**
     * The order of these labels fixes the unit of each field. It must match the factor rows in
     * convertPressure, from bar in tv1 to torr in tv6.
     */
    private void setPressureHints(){
        tv1.setText("bar");
        tv2.setText("psi");
        tv3.setText("atm");
        tv4.setText("m bar");
        tv5.setText("kPa");
        tv6.setText("torr");
    }

    /**
     * Html.fromHtml turns the sup and small tags into styled text, giving a small raised 3. tv5
     * and tv6 are blanked because flow uses four fields.
     */
    private void setFlowHints(){
        String vol1 = "m<sup><small>3</small></sup>/min";
        String vol2 = "ft<sup><small>3</small></sup>/min";
        tv1.setText(Html.fromHtml(vol1));
        tv2.setText(Html.fromHtml(vol2));
        tv3.setText("l/min");
        tv4.setText("l/sec");
        tv5.setText("");
        tv6.setText("");
    }

    /**
     * kW and hp match the two power fields. The other labels are blanked.
     */
    private void setPowerHints(){
        tv1.setText("kW");
        tv2.setText("hp");
        tv3.setText("");
        tv4.setText("");
        tv5.setText("");
        tv6.setText("");
    }

    /**
     * A small raised "0" before a small C or F serves as the degree mark. tv3 is plain K.
     */
    private void setTemperatureHints(){
        String temp1 = "<sup><small>0</small></sup><small>C</small>";
        String temp2 = "<sup><small>0</small></sup><small>F</small>";
        tv1.setText(Html.fromHtml(temp1));
        tv2.setText(Html.fromHtml(temp2));
        tv3.setText("K");
        tv4.setText("");
        tv5.setText("");
        tv6.setText("");

    }

    /**
     * Units for the five volume fields. The first two labels are styled through Html.fromHtml, the
     * rest are plain text.
     */
    private void setVolumeHints(){
        String volume1 =  "m<sup><small>3</small><sup>";
        String volume2 = "ft<sup><small>3</small></sup>";
        tv1.setText(Html.fromHtml(volume1));
        tv2.setText(Html.fromHtml(volume2));
        tv3.setText("lit");
        tv4.setText("gallons us");
        tv5.setText("gallons uk");
        tv6.setText("");
    }

    /**
     * kg and lb match the two weight fields, whose values are linked by 2.2.
     */
    private void setWeightHints(){
        tv1.setText("kg");
        tv2.setText("lb");
        tv3.setText("");
        tv4.setText("");
        tv5.setText("");
        tv6.setText("");
    }

    /**
     * Units for the three length fields, in the order convertLength converts them.
     */
    private void setLengthHints(){
        tv1.setText("meters");
        tv2.setText("inches");
        tv3.setText("feet");
        tv4.setText("");
        tv5.setText("");
        tv6.setText("");
    }

    /** Adds the watcher to the field and keeps it, so that unsetHints can take it off. */
    private void watch(EditText edit, TextWatcher watcher) {
        // Adding and recording happen together. A watcher added to a field any other way would
        // stay on it after unsetHints.
        edit.addTextChangedListener(watcher);
        watchers.add(Pair.create(edit, watcher));
    }

    /**
     * Blanks all six labels; each set...Hints method fills them again. It also takes off the
     * watchers of the quantity shown so far, since each convert method adds its own.
     */
    private void unsetHints(){
        // Each recorded watcher is removed from the field it was added to. The list is then
        // emptied, so the next convert method starts with no watchers attached.
        for (Pair<EditText, TextWatcher> watched : watchers) {
            watched.first.removeTextChangedListener(watched.second);
        }
        watchers.clear();
        // Labels are blanked here. The set...Hints call at the start of the next convert method
        // fills the ones it uses.
        tv1.setText("");
        tv2.setText("");
        tv3.setText("");
        tv4.setText("");
        tv5.setText("");
        tv6.setText("");
    }

    /**
     * Empties all six fields, visible or not. On reset it runs after unsetHints, so no watcher
     * reacts.
     */
    private void clearValues(){
        // Hidden fields are emptied as well, so switching quantities after a reset shows no
        // earlier numbers.
        edit1.setText("");
        edit2.setText("");
        edit3.setText("");
        edit4.setText("");
        edit5.setText("");
        edit6.setText("");
    }

    /**
     * super.onBackPressed finishes this activity by default. The selector is then started
     * explicitly and finish called again, so back opens the selector instead of whatever might lie
     * below.
     */
    @Override
    public void onBackPressed(){
        super.onBackPressed();
        Intent functionSelectorInt = new Intent(this,
                FunctionSelectorActivity.class);
        startActivity(functionSelectorInt);
        finish();
    }

}
