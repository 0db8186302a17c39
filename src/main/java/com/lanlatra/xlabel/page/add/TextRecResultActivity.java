/*
 * Builds its whole screen in code, with no layout file: a select-all box on top, a scrolling
 * column with one check box per kept line, and a confirm button at the bottom. lineBoxes is the
 * shared list that the select-all click and returnPicked both read, so only lines added to it can
 * be toggled or returned. The result is set to cancelled before anything else, so any exit other
 * than a confirm with at least one line picked reports nothing picked.
 */
package com.lanlatra.xlabel.page.add;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the lines of recognised text ("scan_code_result", lines split at "\n") as check boxes,
 * all picked at first. Confirming returns RESULT_OK with scan_code_result_type 1, the picked lines
 * in "list" and joined by "\n" in "scan_code_result", which the editors turn into text elements.
 * Back returns RESULT_CANCELED.
 */
public class TextRecResultActivity extends AppCompatActivity {

    private final List<CheckBox> lineBoxes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        String result = getIntent().getStringExtra("scan_code_result");

        float density = getResources().getDisplayMetrics().density;
        // 16 dp converted to pixels and truncated, not rounded; for example, a density of 2.0
        // gives 32 px and 1.5 gives 24 px.
        int padding = (int) (16 * density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        CheckBox selectAll = new CheckBox(this);
        selectAll.setText(android.R.string.selectAll);
        selectAll.setChecked(true);
        root.addView(selectAll);

        ScrollView scrollView = new ScrollView(this);
        LinearLayout lines = new LinearLayout(this);
        lines.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(lines);
        // A height of 0 with weight 1 lets the scroll view take whatever room is left between the
        // select-all box and the button, so the button stays on screen however many lines there
        // are.
        root.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        if (!TextUtils.isEmpty(result)) {
            // Trailing empty pieces are dropped by split, and blank or whitespace-only lines are
            // skipped below, but a kept line is not trimmed: for example, "  A" keeps its leading
            // spaces in the box text and in the result.
            for (String line : result.split("\\n")) {
                if (TextUtils.isEmpty(line.trim())) {
                    continue;
                }
                CheckBox box = new CheckBox(this);
                box.setText(line);
                box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                box.setChecked(true);
                lines.addView(box);
                lineBoxes.add(box);
            }
        }
        // Gives every line box the state that the select-all box has just taken from this click.
        selectAll.setOnClickListener(v -> {
            for (CheckBox box : lineBoxes) {
                box.setChecked(selectAll.isChecked());
            }
        });

        Button confirm = new Button(this);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(v -> returnPicked());
        root.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    private void returnPicked() {
        ArrayList<String> checkList = new ArrayList<>();
        for (CheckBox box : lineBoxes) {
            if (box.isChecked()) {
                checkList.add(box.getText().toString());
            }
        }
        // With nothing picked, this finishes with the cancelled result set in onCreate.
        if (checkList.isEmpty()) {
            finish();
            return;
        }
        Intent intent = new Intent();
        // Lines are joined in their on-screen order, for example "A" and "C" give "A\nC".
        intent.putExtra("scan_code_result", TextUtils.join("\n", checkList));
        intent.putExtra("scan_code_result_type", 1);
        intent.putStringArrayListExtra("list", checkList);
        setResult(RESULT_OK, intent);
        finish();
    }
}
