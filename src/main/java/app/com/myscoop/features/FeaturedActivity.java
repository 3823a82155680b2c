/*
 * Shows a vertical pager of fragments, one per string in a list that this activity owns and hands
 * to the adapter by reference. Appending to that list and then calling notifyDataSetChanged adds
 * pages, so it starts with ten pages and adds ten more one second later.
 */
package app.com.myscoop.features;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import app.com.myscoop.R;

import java.util.ArrayList;
import java.util.List;

public class FeaturedActivity extends AppCompatActivity {

    private VerticalViewPager viewPager;
    private List<String> stringList = new ArrayList<>();
    private Context context;

    private void addData() {
        for (int i = 0; i < 10; i++) {
            stringList.add(String.valueOf(i));
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_featured);
        context = this;
        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new FeaturedViewPagerAdapter(getSupportFragmentManager(), context, stringList));
        // Filling the list after setAdapter still works because the adapter keeps this same list,
        // and the notify call makes the pager re-read getCount, here 10.
        addData();
        viewPager.getAdapter().notifyDataSetChanged();
        final int count = viewPager.getAdapter().getCount();

        // The no-argument Handler uses the main looper, so the runnable runs on the UI thread;
        // with count 10 it appends "10" to "19".
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < 10; i++) {
                    stringList.add(String.valueOf(count + i));
                }
                viewPager.getAdapter().notifyDataSetChanged();
            }
        }, 1000);
    }
}
