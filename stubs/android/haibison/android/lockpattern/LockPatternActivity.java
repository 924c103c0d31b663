// Stand-in (own code, no library source) for the lock-pattern library's LockPatternActivity, which no
// registry here serves. Written from the app's calls only: ACTION_CREATE_PATTERN (the user draws a pattern
// twice, the result carries EXTRA_PATTERN) and ACTION_COMPARE_PATTERN (the pattern in EXTRA_PATTERN is asked
// for; RESULT_OK, RESULT_FAILED after MAX_RETRIES wrong tries, RESULT_FORGOT_PATTERN; every result carries
// EXTRA_RETRY_COUNT). The UI is a plain 3x3 grid of buttons: tap the cells in order, then confirm.
package haibison.android.lockpattern;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LockPatternActivity extends Activity {

    public static final String ACTION_CREATE_PATTERN = LockPatternActivity.class.getName() + ".create_pattern";
    public static final String ACTION_COMPARE_PATTERN = LockPatternActivity.class.getName() + ".compare_pattern";
    public static final String EXTRA_PATTERN = LockPatternActivity.class.getName() + ".pattern";
    public static final String EXTRA_RETRY_COUNT = LockPatternActivity.class.getName() + ".retry_count";
    public static final int RESULT_FAILED = RESULT_FIRST_USER + 1;
    public static final int RESULT_FORGOT_PATTERN = RESULT_FIRST_USER + 2;

    static final int MIN_CELLS = 4;
    static final int MAX_RETRIES = 5;

    private final StringBuilder mEntered = new StringBuilder();
    private String mFirstDrawing;
    private int mRetryCount;
    private TextView mInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        mInfo = new TextView(this);
        mInfo.setText(isCreate() ? "Draw an unlock pattern" : "Draw your unlock pattern");
        root.addView(mInfo);

        GridLayout grid = new GridLayout(this);
        grid.setColumnCount(3);
        for (int cell = 1; cell <= 9; cell++) {
            final Button button = new Button(this);
            final char c = (char) ('0' + cell);
            button.setText(String.valueOf(c));
            button.setOnClickListener(v -> {
                // A cell counts once per drawing, as a dot of a drawn pattern does.
                if (mEntered.indexOf(String.valueOf(c)) < 0) {
                    mEntered.append(c);
                    button.setEnabled(false);
                }
            });
            grid.addView(button);
        }
        root.addView(grid);

        Button confirm = new Button(this);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(v -> onPatternDone(grid));
        root.addView(confirm);
        if (!isCreate()) {
            Button forgot = new Button(this);
            forgot.setText("Forgot pattern?");
            forgot.setOnClickListener(v -> finishWith(RESULT_FORGOT_PATTERN, null));
            root.addView(forgot);
        }
        setContentView(root);
    }

    private boolean isCreate() {
        return ACTION_CREATE_PATTERN.equals(getIntent().getAction());
    }

    private void onPatternDone(GridLayout grid) {
        String drawing = mEntered.toString();
        mEntered.setLength(0);
        for (int i = 0; i < grid.getChildCount(); i++) {
            grid.getChildAt(i).setEnabled(true);
        }
        if (isCreate()) {
            if (drawing.length() < MIN_CELLS) {
                mInfo.setText("Connect at least " + MIN_CELLS + " dots");
            } else if (mFirstDrawing == null) {
                mFirstDrawing = drawing;
                mInfo.setText("Draw the pattern again to confirm");
            } else if (mFirstDrawing.equals(drawing)) {
                finishWith(RESULT_OK, drawing.toCharArray());
            } else {
                mFirstDrawing = null;
                mInfo.setText("The patterns differ, draw it again");
            }
            return;
        }
        char[] expected = getIntent().getCharArrayExtra(EXTRA_PATTERN);
        mRetryCount++;
        if (expected != null && new String(expected).equals(drawing)) {
            finishWith(RESULT_OK, null);
        } else if (mRetryCount >= MAX_RETRIES) {
            finishWith(RESULT_FAILED, null);
        } else {
            mInfo.setText("Wrong pattern, try again");
        }
    }

    private void finishWith(int resultCode, char[] pattern) {
        Intent data = new Intent();
        data.putExtra(EXTRA_RETRY_COUNT, mRetryCount);
        if (pattern != null) {
            data.putExtra(EXTRA_PATTERN, pattern);
        }
        setResult(resultCode, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The caller reads EXTRA_RETRY_COUNT from every result, so a cancel carries data too.
        finishWith(RESULT_CANCELED, null);
    }
}
