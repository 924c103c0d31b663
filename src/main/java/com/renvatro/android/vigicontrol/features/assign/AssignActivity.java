/*
 * Shows the guard's assignment list on the single page of a tabbed ViewPager and reloads it on
 * every resume. onCreate sets the layout, takes GetAssignsUseCase from Injection and builds the
 * page, list and pager in findAndInitViews. onResume then shows the activity's loading overlay and
 * runs the use case. Its callback either replaces the shared assigns list, notifies the adapter
 * and toggles the empty label, or shows a network error toast. The adapter reads assigns by
 * position, so the list changes only together with notifyDataSetChanged. getAssignTitle is static
 * so AssignMapActivity can show the same title.
 */
package com.renvatro.android.vigicontrol.features.assign;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.renvatro.android.vigicontrol.R;
import com.renvatro.android.vigicontrol.databinding.ActivityAssignBinding;
import com.renvatro.android.vigicontrol.databinding.FragmentAssignsListBinding;
import com.renvatro.android.vigicontrol.databinding.ItemAssignBinding;
import com.renvatro.android.vigicontrol.features.assign.domain.model.Assign;
import com.renvatro.android.vigicontrol.features.assign.domain.usecase.GetAssignsUseCase;
import com.renvatro.android.vigicontrol.features.assignmap.AssignMapActivity;
import com.renvatro.android.vigicontrol.features.base.RenvaTroActivity;
import com.renvatro.android.vigicontrol.sharedpreferences.SharedPreferencesRepository;
import com.renvatro.android.vigicontrol.utils.Injection;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The guard's assignments, fetched from the server. A row's button opens the assignment on the map
 * (AssignMapActivity, extra ASSIGN_EXTRA).
 */
public class AssignActivity extends RenvaTroActivity {

    private ActivityAssignBinding binding;
    /**
     * Built in findAndInitViews from onCreate, so it is set before onResume's callback toggles its
     * empty label.
     */
    private FragmentAssignsListBinding page;
    private GetAssignsUseCase mGetAssignsUseCase;
    /**
     * Backing list of the adapter. It is final so the adapter always reads the same object, which
     * onResume clears and refills rather than replacing.
     */
    private final List<Assign> assigns = new ArrayList<>();

    private final RecyclerView.Adapter<AssignHolder> adapter = new RecyclerView.Adapter<AssignHolder>() {
        @NonNull
        @Override
        public AssignHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds the row view itself.
            return new AssignHolder(ItemAssignBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull AssignHolder holder, int position) {
            Assign assign = assigns.get(position);
            holder.row.assignTxtEvent.setText(assign.getAsiCevento());
            // Turns the T between date and time in a value like YYYY-MM-DDThh:mm into a space; a
            // null date shows as empty text.
            holder.row.assignTxtDate.setText(assign.getAsiTfecha() == null ? "" : assign.getAsiTfecha().replace('T', ' '));
            holder.row.assignTxtAccount.setText(assign.getCueCnombre());
            holder.row.assignTxtAddress.setText(assign.getCueCcalle());
            holder.row.assignTxtTown.setText(assign.getCueClocalidad());
            holder.row.assignTxtPhone.setText(assign.getCueCtelefono());
            // A new listener is set on every bind, so a recycled holder opens the assignment now
            // bound to it, not the one it first showed.
            holder.row.assignBtnGo.setOnClickListener(v -> {
                Intent intent = new Intent(AssignActivity.this, AssignMapActivity.class);
                // Assign is Serializable, so the whole row travels in the Intent;
                // AssignMapActivity reads it back with getSerializableExtra under this key.
                intent.putExtra(AssignMapActivity.ASSIGN_EXTRA, assign);
                startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            return assigns.size();
        }
    };

    static class AssignHolder extends RecyclerView.ViewHolder {
        final ItemAssignBinding row;

        AssignHolder(ItemAssignBinding row) {
            super(row.getRoot());
            this.row = row;
            // Set once per holder when it is created, so the cancel button stays hidden on every
            // row.
            row.assignBtnCancel.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAssignBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Must be set before onResume, which runs after onCreate and calls execute on it.
        mGetAssignsUseCase = Injection.provideGetAssignsUseCase();
        findAndInitViews();
        // Runs after setContentView, because it looks up vieContentPage in the inflated layout.
        setBackgroundImage();
    }

    @Override
    protected void findAndInitViews() {
        // Final so the pager adapter below can return it as the tab title.
        final String title = getAssignTitle(this);
        binding.labelTitle.setText(title);

        // Inflated without a parent; the pager's instantiateItem adds it to its container.
        page = FragmentAssignsListBinding.inflate(getLayoutInflater());
        page.assignsList.setLayoutManager(new LinearLayoutManager(this));
        page.assignsList.setAdapter(adapter);
        page.assignListEmpty.setText(R.string.no_assigns);
        // Hidden until a load finishes, so it does not show while the first request runs.
        page.assignListEmpty.setVisibility(View.GONE);
        // The assignments form the only page.
        binding.viewpager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // The same page view is added each time; destroyItem removes it, so it is never in
                // two containers.
                container.addView(page.getRoot());
                return page.getRoot();
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return title;
            }
        });
        // The tabs take their text from getPageTitle, so the one tab shows the same title as the
        // label.
        binding.slidingTabs.setupWithViewPager(binding.viewpager);
    }

    /**
     * The assignments button's name from the stored config, else the default.
     */
    public static String getAssignTitle(Context context) {
        String title = context.getString(R.string.assign);
        try {
            // optString keeps the default when the key is missing. A config that is not a JSON
            // object throws, and the default also stays.
            title = new JSONObject(SharedPreferencesRepository.getConfig()).optString("btnHomeAsignacionNombre", title);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return title;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The activity's own overlay: the page holds another include_loading that showLoading()
        // could find instead.
        binding.includeLoading.getRoot().setVisibility(View.VISIBLE);
        // Runs on every resume, so coming back from the map screen fetches the list again.
        mGetAssignsUseCase.execute(new GetAssignsUseCase.Callback() {
            @Override
            public void onAssignsLoaded(List<Assign> loaded) {
                binding.includeLoading.getRoot().setVisibility(View.GONE);
                // Clear before addAll so a reload replaces the rows instead of appending them.
                assigns.clear();
                assigns.addAll(loaded);
                adapter.notifyDataSetChanged();
                page.assignListEmpty.setVisibility(assigns.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError() {
                // On error the list keeps whatever the last successful load put in it, and the
                // empty label is left as it was.
                binding.includeLoading.getRoot().setVisibility(View.GONE);
                Toast.makeText(AssignActivity.this, R.string.error_network, Toast.LENGTH_LONG).show();
            }
        });
    }
}
