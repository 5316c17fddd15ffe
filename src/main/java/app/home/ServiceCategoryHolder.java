/*
 * Drives two linked horizontal recyclers: a tab row, and a row of sub-items for the selected tab.
 * Tab 0 shows store sub-categories flattened from a category request. Tab 1 is added only when the
 * app config shows oil, and it lists oil grades from an oil request; both requests go through view
 * models whose live data feed onCategoriesLoaded and onOilsLoaded. Every path that changes the
 * content ends in selectTab, which refills subItems from the matching source list, refreshes the
 * adapters and hides the sub row when it is empty. Clicks update selectedTab and selectedPosition,
 * log analytics, call the optional callback's onClear and report the choice to the select
 * listener. Only the four-argument constructor sets any of this up.
 */
package app.home;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dravetix.xiche.R;
import com.dravetix.xiche.base.activity.BaseActivity;
import com.dravetix.xiche.base.javabean.BaseHttpReq;
import com.dravetix.xiche.business.carwash.req.CarWashReq;
import com.dravetix.xiche.business.carwash.res.GetCategoryInfoData;
import com.dravetix.xiche.business.home.res.OilNoListRes;
import com.dravetix.xiche.view.recycleview.YRecyclerView;
import com.noober.background.drawable.DrawableCreator;
import com.noober.background.view.BLTextView;
import com.umeng.analytics.MobclickAgent;

import app.adapter.ViewHolder;
import app.base.BaseHolder;
import app.category.CategoryModels;
import app.config.AppConfig;
import app.listener.Callback;
import app.listener.SelectListener;
import app.oil.OilModels;
import app.page.HolderContext;
import app.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.byteam.superadapter.SuperAdapter;

public class ServiceCategoryHolder extends BaseHolder {
    /**
     * Receives (tab, position, item) when a tab or sub-item is clicked or when categories load
     * while tab 0 is showing. When it is null, nothing is reported and the callback is not
     * cleared.
     */
    private SelectListener<GetCategoryInfoData.SubCategoryBeanListBean> selectListener;
    private YRecyclerView tabRecycler;//横向分类tab
    private YRecyclerView subRecycler;//横向分类详细右侧
    /**
     * Index into tabItems: 0 is the store tab, and 1 is the oil tab, which exists only when oil is
     * shown.
     */
    private int selectedTab = 0;
    /**
     * Index into subItems of the highlighted sub-item; clicking a different tab sets it back to 0.
     */
    private int selectedPosition = 0;
    private List<GetCategoryInfoData.SubCategoryBeanListBean> tabItems = new ArrayList<>();
    /**
     * The sub adapter wraps this list object, so selectTab clears and refills it in place instead
     * of replacing it; a new list would not be seen by the adapter.
     */
    private List<GetCategoryInfoData.SubCategoryBeanListBean> subItems = new ArrayList<>();//下级item
    /**
     * Sub-categories from the last category response, copied into subItems when tab 0 is selected.
     */
    private List<GetCategoryInfoData.SubCategoryBeanListBean> categoryItems = new ArrayList<>();
    /**
     * Oil grades converted to the sub-item type, copied into subItems when tab 1 is selected.
     */
    private List<GetCategoryInfoData.SubCategoryBeanListBean> oilItems = new ArrayList<>();
    /**
     * One shared animator, counting 1 to 10 over 150 ms, that animateHide restarts on each call.
     */
    private ValueAnimator animator;
    /**
     * Optional. Its onClear runs just before the select listener hears of a click choice, and only
     * when a select listener is set.
     */
    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * This constructor sets up no recyclers, adapters or listener and requests no data; selectTab
     * depends on the adapters that the other constructor creates.
     */
    public ServiceCategoryHolder(BaseActivity activity, View rootView) {
        super(activity, rootView);
    }

    /**
     * rootView must be the tab YRecyclerView and secondRootView the sub-item YRecyclerView,
     * because both are cast directly.
     */
    public ServiceCategoryHolder(HolderContext owner, View rootView, View secondRootView, SelectListener<GetCategoryInfoData.SubCategoryBeanListBean> selectListener) {
        super(owner, rootView);
        this.selectListener = selectListener;
        this.tabRecycler = (YRecyclerView) this.rootView;
        tabRecycler.setOrientation(true);
        tabRecycler.init();
        this.subRecycler = (YRecyclerView) secondRootView;
        subRecycler.setOrientation(true);
        subRecycler.setCenter(true);

        tabItems.clear();
        // The tab order fixes what each index means everywhere below.
        tabItems.add(new GetCategoryInfoData.SubCategoryBeanListBean(null, "1", "附近门店"));
        if (AppConfig.getInstance().isOilShown()) {
            tabItems.add(new GetCategoryInfoData.SubCategoryBeanListBean(null, "2", "优惠加油"));
        }
        // Runs after the tab list is filled, because initAdapters builds the tab adapter over
        // tabItems and starts loading.
        initAdapters();
    }

    @Override
    public void initViews() {

    }

    private SuperAdapter categoryAdapter;//横向分类tab
    private SuperAdapter subCategoryAdapter;

    private void initAdapters() {
        // updateTranslation turns each animated value 1 to 10 into a shift of 2 to 20 px.
        animator = ValueAnimator.ofInt(1, 10);
        animator.setDuration(150);
        animator.setInterpolator(new LinearInterpolator());
        this.categoryAdapter = new SuperAdapter<GetCategoryInfoData.SubCategoryBeanListBean>(activity, tabItems, R.layout.item_hometab_list2) {
            @Override
            public void onBind(ViewHolder viewHolder, int viewType, int position, GetCategoryInfoData.SubCategoryBeanListBean data) {
                View view = viewHolder.getView(R.id.item_carwashserver_list_view);
                TextView name = (TextView) viewHolder.getView(R.id.item_carwashserver_list_name);
                name.setText(data.getSubcategoryName());
                name.getPaint().setFakeBoldText(true);
                // The selected tab shows its indicator view with 18sp text; the other tabs hide
                // the indicator and use 16sp.
                if (selectedTab == position) {
                    view.setVisibility(View.VISIBLE);
                    name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                } else {
                    view.setVisibility(View.GONE);
                    name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                }
                viewHolder.setOnClickListener(R.id.item_carwashserver_list_root, v -> {
                    // Clicking the tab that is already selected does nothing.
                    if (selectedTab != position) {
                        if (position == 0) {
                            MobclickAgent.onEvent(activity, "home_tab_near_shop");
                        } else if (position == 1) {
                            MobclickAgent.onEvent(activity, "home_tab_oil");
                        }
                        // Switching tabs always starts at the first sub-item.
                        selectedPosition = 0;
                        selectTab(position, selectedPosition);
                        if (selectListener != null) {
                            if (callback != null) {
                                callback.onClear();
                            }
                            // After selectTab, subItems holds the new tab's list. If that list is
                            // empty, for example before the oil list has loaded, the listener
                            // receives null as the item.
                            selectListener.onSelected(selectedTab, selectedPosition, subItems != null && subItems.size() > 0 ? subItems.get(selectedPosition) : null);
                        }
                    }
                });
            }
        };
        this.subCategoryAdapter = new SuperAdapter<GetCategoryInfoData.SubCategoryBeanListBean>(activity, subItems, R.layout.item_carwashserver_sublist) {
            @Override
            public void onBind(ViewHolder viewHolder, int viewType, int position, GetCategoryInfoData.SubCategoryBeanListBean data) {
                BLTextView name = (BLTextView) viewHolder.getView(R.id.item_carwashserver_sublist_name);
                DrawableCreator.Builder mBuilder = new DrawableCreator.Builder().setCornersRadius(DensityUtil.dpToPx(15));
                // The chip style is rebuilt on every bind, so notifyDataSetChanged moves the
                // highlight to the new selectedPosition; every chip has 15dp corners.
                if (selectedPosition == position) {
                    name.setTextColor(ContextCompat.getColor(activity, com.chengniu.base.R.color.c0062ff));
                    mBuilder.setSolidColor(ContextCompat.getColor(activity, com.chengniu.base.R.color.cf1f6ff));
                } else {
                    name.setTextColor(ContextCompat.getColor(activity, com.chengniu.base.R.color.c222222));
                    mBuilder.setSolidColor(ContextCompat.getColor(activity, com.chengniu.base.R.color.cf8f8f8));
                }
                name.setText(data.getSubcategoryName());
                name.setBackground(mBuilder.build());
                viewHolder.setOnClickListener(R.id.item_carwashserver_sublist_root, v -> {
                    // A sub-item click does not call selectTab: the tab and subItems stay as they
                    // are, and only the highlight moves.
                    selectedPosition = position;
                    Map<String, String> maps = new HashMap<>();
                    if (selectedTab == 0) {
                        maps.put("info", data.getSubcategoryName());
                        MobclickAgent.onEvent(activity, "home_secondary_service", maps);
                    } else if (selectedTab == 1) {
                        maps.put("info", data.getSubcategoryName());
                        MobclickAgent.onEvent(activity, "home_tab_oil_service", maps);
                    }
                    if (selectListener != null) {
                        if (callback != null) {
                            callback.onClear();
                        }
                        selectListener.onSelected(selectedTab, selectedPosition, data);
                    }
                    // The scroll is posted so that it runs after this click handler;
                    // notifyDataSetChanged then rebinds every chip to move the highlight.
                    subRecycler.post(() -> scrollSubListTo(selectedPosition));
                    subCategoryAdapter.notifyDataSetChanged();
                });
            }
        };
        tabRecycler.setAdapter(categoryAdapter);
        subRecycler.setAdapter(subCategoryAdapter);
        // Each response delivered through the live data reruns the handler, which rebuilds its
        // source list from scratch and then calls selectTab.
        owner.getViewModel(CategoryModels.CategoryViewModel.class).getLiveData().observe(owner, this::onCategoriesLoaded);
        owner.getViewModel(OilModels.OilViewModel.class).getLiveData().observe(owner, this::onOilsLoaded);
        // loadData issues the requests here because subItems is still empty at this point.
        loadData();
    }

    /**
     * Stops the shared animator, adds a new update listener and a new lifecycle listener to it,
     * and starts it again. While it runs, the view shifts right only if position is the selected
     * tab. When it ends or is cancelled, the view is hidden if position is the selected tab and
     * shown otherwise.
     */
    private void animateHide(int position, View view) {
        view.setTranslationX(0);
        view.clearAnimation();
        animator.cancel();
        animator.end();
        animator.addUpdateListener(animation -> updateTranslation(position, view, animation));
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(selectedTab == position ? View.GONE : View.VISIBLE);
                animator.end();
                animator.cancel();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                view.setVisibility(selectedTab == position ? View.GONE : View.VISIBLE);
                animator.end();
                animator.cancel();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    private void updateTranslation(int position, View view, ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        if (selectedTab == position) {
            // Integer arithmetic maps the values 1 to 10 to 2 to 20 px; for example, a value of 5
            // gives 10 px.
            view.setTranslationX(20 * value / 10);
        }
    }

    private void scrollSubListTo(int position) {
        // A new RecyclerView.State is built for each call, and the layout manager scrolls toward
        // the given position.
        subRecycler.getLayoutManager().smoothScrollToPosition(subRecycler, new RecyclerView.State(), position);
    }

    /**
     * Flattens every category's sub-list into one list, skipping null categories and null
     * sub-lists. The current selection is reported only while the category tab is selected and
     * selectedPosition is in range. Null data leaves the list empty and reports nothing, but the
     * view is still refreshed.
     */
    private void onCategoriesLoaded(List<GetCategoryInfoData> data) {
        categoryItems.clear();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i) != null && data.get(i).getSubCategoryBeanList() != null) {
                    categoryItems.addAll(data.get(i).getSubCategoryBeanList());
                }
            }
            if (selectListener != null && selectedTab == 0 && categoryItems.size() > selectedPosition) {
                selectListener.onSelected(selectedTab, selectedPosition, categoryItems.get(selectedPosition));
            }
        }
        // Called with the current tab, so the tab adapter is not refreshed, but subItems is
        // rebuilt; this makes new categories appear if tab 0 is showing.
        selectTab(selectedTab, selectedPosition);
    }

    private void onOilsLoaded(List<OilNoListRes> data) {
        oilItems.clear();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                OilNoListRes oilNoListRes = data.get(i);
                // Entries are not null-checked here, so each must be non-null. The grade number is
                // turned into text by string concatenation (95 becomes "95") and goes first, the
                // type goes second and the name is displayed.
                oilItems.add(new GetCategoryInfoData.SubCategoryBeanListBean("" + oilNoListRes.getOilNo(), oilNoListRes.getOilType(), oilNoListRes.getOilName()));
            }
        }
        // Rebuilds subItems in case the oil tab is showing; unlike category loading, nothing is
        // reported to the select listener.
        selectTab(selectedTab, selectedPosition);
    }

    public void loadData() {
        // A non-empty subItems means data is already shown, so both requests are skipped; when
        // they are sent, loading and error UI are turned off for both.
        if (subItems == null || subItems.size() == 0) {
            owner.getViewModel(CategoryModels.CategoryViewModel.class).setShowLoading(false).setShowError(false).request("v6_2/carwashStore/getCategoryInfo", new CarWashReq(), GetCategoryInfoData[].class);
            owner.getViewModel(OilModels.OilViewModel.class).setShowLoading(false).setShowError(false).request("/v6_4/fleetin/station/oilNoList", new BaseHttpReq(), OilNoListRes[].class);
        }
    }

    /**
     * position is stored even when the tab does not change. The tab adapter is refreshed only on a
     * real tab change, because only its indicator and text size depend on selectedTab.
     */
    public void selectTab(int index, int position) {
        selectedPosition = position;
        // Posted so the scroll runs after this method has swapped and refreshed the sub list.
        subRecycler.post(() -> scrollSubListTo(position));
        if (selectedTab != index) {
            selectedTab = index;
            categoryAdapter.notifyDataSetChanged();
        }
        // Any index other than 0 or 1 leaves subItems empty, which hides the sub row below.
        subItems.clear();
        if (index == 0) {
            subItems.addAll(categoryItems);
        } else if (index == 1) {
            subItems.addAll(oilItems);
        }
        subCategoryAdapter.notifyDataSetChanged();
        subRecycler.setVisibility(subItems.size() == 0 ? View.GONE : View.VISIBLE);
    }
}
