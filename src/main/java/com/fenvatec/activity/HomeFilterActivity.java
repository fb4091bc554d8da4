/*
 * Builds a filter screen whose sections, titles and options change with the "type" extra: normal,
 * orders, database, record, task, taskList, returnOrder or novice. initView binds the views and
 * shows a loading dialog, and initData picks grid columns and adapters for the type. initData then
 * asks HomeFilterPresenter for the options, except for taskList, which builds its options locally.
 * The presenter's callbacks turn each option list into HomeFilterUsualBean rows in the shared
 * lists and adapters, and setListener's observers show the custom date or age inputs when a last
 * option is checked. On the finish tap, onClick joins the checked keys of each section with
 * commas, adds light names, region ids and any custom ranges, and sends everything to MainActivity
 * or InfoActivity. A "filter" string on EventBus closes the screen, and a new intent with a
 * different type rebuilds it.
 */
package com.fenvatec.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvatec.InfoActivity;
import com.fenvatec.MainActivity;
import com.fenvatec.R;
import com.fenvatec.adatper.FilterRecyclerAdapter;
import com.fenvatec.adatper.FilterUsualAdapter;
import com.fenvatec.bean.DataBaseFilterBaen;
import com.fenvatec.bean.HomeFilterBean;
import com.fenvatec.bean.HomeFilterUsualBean;
import com.fenvatec.bean.RecordFilterBean;
import com.fenvatec.bean.TaskFilterBean;
import com.fenvatec.contract.HomeFilterContract;
import com.fenvatec.dialog.LoadingDialog;
import com.fenvatec.presenter.HomeFilterPresenter;
import com.fenvatec.units.Util;
import com.fenvatec.view.SuperExpandableListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 筛选界面
 */
public class HomeFilterActivity extends BaseOtherActivity implements HomeFilterContract.View, View.OnClickListener, ExpandableListView.OnGroupClickListener {

    /**
     * Grids for sections one to four plus the light grid. The light grid has no fixed adapter:
     * changeLight swaps it among the light adapters when a light tab is tapped, and for record it
     * shows the sign-up times.
     */
    private RecyclerView mRecyclerOne, mRecyclerTwo, mRecyclerThree, mRecyclerFour, mRecyclerLight;//多行item
    private SuperExpandableListView mExpandable;
    private TextView mTextOne, mTextTwo, mTextThree, mTextFour, mTextFive, mTextFinish;
    private ImageView mImgBack;
    private TextView mTextRegister;//注册地
    private TextView mTextNameThree, mTextNameFour, mTextNameFive;//一排item的title
    /**
     * Section containers. initData hides some of them per type: database hides light and area, and
     * task hides model and light. taskList hides model, light and area, and both task types also
     * hide the third block.
     */
    private LinearLayout mLlLocal, mLlModel, mLlLight, mLlArea;//筛选界面分为四个模块
    /**
     * Third section block, hidden for task and taskList, which only use sections one and two and,
     * for task, the area list.
     */
    private View mLlThree;//第三个模块
    private TextView mTextNameOne, mTextNameTwo;//当前状态和报名单位的title
    //报名时间以及更新时间
    private LinearLayout mLlChooseTimeOne;
    private TextView mTextChooseSatrtOne;
    private TextView mTextChooseEndOne;
    private LinearLayout mLlChoseTimeTwo;
    private TextView mTextChooseStartTwo;
    private TextView mTextChooseEndTwo;
    //年龄选择
    private View mLlLightType;
    /**
     * Custom age range block. The adapterTwo observer shows it only when the last age option is
     * checked, and only for normal, orders and novice. The two EditTexts below hold the typed
     * start and end ages that onClick requires once this block is in use.
     */
    private View mLlChooseThree;
    private EditText mEtChooseThreeStart;
    private EditText mEtChooseThreeEd;

    //存放数据
    private List<HomeFilterUsualBean> oneList, twoList, threeList, fourList;
    /**
     * Rows for up to five light groups. getSuccess and getReturnOrderFilterDataSuccess add to
     * these lists without clearing them. record reuses lightListOne for sign-up times and clears
     * it before filling.
     */
    private List<HomeFilterUsualBean> lightListOne, lightListTwo, lightListThree, lightListFour, lightListFive;
    /**
     * Light groups from the latest home or return-order reply. Group i titles tab i for the first
     * four groups, and every group from index 4 on feeds tab five.
     */
    private List<HomeFilterBean.OrderlightBean> orderlightOne;
    /**
     * Screen kind taken from the "type" extra. initData, setListener and onClick all branch on it,
     * so it must be set before any of them runs.
     */
    private String type;
    /**
     * Adapters behind sections one to four. Their meaning follows type: for record, adapterOne
     * holds companies and adapterFour holds update times, and for database, adapterThree and
     * adapterFour hold sources and states.
     */
    private FilterUsualAdapter adapterOne, adapterTwo, adapterThree, adapterFour;
    /**
     * Light-tab adapters. Only normal, orders, returnOrder and novice create two to five.
     * database, record, task and taskList create only adapterLightOne.
     */
    private FilterUsualAdapter adapterLightOne, adapterLightTwo, adapterLightThree, adapterLightFour, adapterLightFive;
    /**
     * Region list adapter, created only when a reply carries an area list. onClick reads its ids
     * for the "local" extra, and the city chip tap calls updateRes on it.
     */
    private FilterRecyclerAdapter adapterExpandable;
    private HomeFilterPresenter presenter;

    /**
     * Comma-joined keys of the checked adapterFour rows. It is rebuilt from empty on each finish
     * tap and reset after the target starts.
     */
    private String model = "";//模式
    /**
     * Comma-joined names, not keys, of the checked light rows, built the same way as model.
     */
    private String light = "";//灯级
    /**
     * Type from the latest onNewIntent. While it is empty, as in any freshly created instance,
     * initView takes type from the launching intent.
     */
    private String typeNext = "";
    /**
     * Whether the current city chip is selected. Each tap on the chip sets its look for the new
     * state, tells adapterExpandable, then flips this flag.
     */
    private boolean registerChoose = false;


    private LoadingDialog loadingDialog;//进度条对话框
    /**
     * Read only for normal, orders, task, taskList, returnOrder and novice. database and record
     * leave it null, so onClick adds no methodName extra for them.
     */
    private String methodName;//调用方传入的方法名，筛选完成后回传
    /**
     * Fixed update-time choices used only by setTaskListData, which keys them by index, so "一月以内"
     * sends "2".
     */
    private String[] times = {"全部", "一周以内", "一月以内", "一年以内"};
    /**
     * Fixed state choices used only by setTaskListData, which keys them by index minus one, so
     * "全部" sends "-1" and "已拒绝" sends "2".
     */
    private String[] states = {"全部", "待审核", "已确认", "已拒绝"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_filter);
        // Registering here and unregistering in onDestroy lets onGetMessage close this screen
        // whenever another screen posts "filter" on the default bus.
        EventBus.getDefault().register(this);
    }

    @Override
    void initView() {
        // A fresh instance starts with typeNext empty, so type comes from the intent. After
        // onNewIntent calls setIntent and recreate, this same read picks up the new type.
        if (TextUtils.isEmpty(typeNext)) {
            type = getIntent().getStringExtra("type");
            Log.e("TAG", "onCreate: " + type);
        }

        // Each success callback closes this dialog, as do setTaskListData and getFail. The other
        // failure callbacks leave it open.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();

        // The ids named sex, age, time and model are shared by every type. What each grid means
        // for a given type comes only from the titles initData sets.
        mRecyclerOne = findViewById(R.id.rv_filter_sex);
        mRecyclerTwo = findViewById(R.id.rv_filter_age);
        mRecyclerThree = findViewById(R.id.rv_filter_time);
        mRecyclerFour = findViewById(R.id.rv_filter_model);
        mRecyclerLight = findViewById(R.id.rv_filter_light);

        mExpandable = findViewById(R.id.el_filter_area);
        mTextOne = findViewById(R.id.tv_filter_one);//第一道灯
        mTextTwo = findViewById(R.id.tv_filter_two);//第二道灯
        mTextThree = findViewById(R.id.tv_filter_three);//第三道灯
        mTextFour = findViewById(R.id.tv_filter_four);//第四道灯
        mTextFive = findViewById(R.id.tv_filter_five);//第五道灯

        mImgBack = findViewById(R.id.img_filter_back);
        mTextFinish = findViewById(R.id.tv_filter_finish);//完成

        mTextRegister = findViewById(R.id.tv_filter_register);//注册地

        mTextNameThree = findViewById(R.id.tv_filter_name_three);
        mTextNameFour = findViewById(R.id.tv_filter_name_four);
        mTextNameFive = findViewById(R.id.tv_filter_name_five);

        mTextNameOne = findViewById(R.id.tv_filter_name_one);
        mTextNameTwo = findViewById(R.id.tv_filter_name_two);

        mLlLocal = findViewById(R.id.ll_filter_local);
        mLlModel = findViewById(R.id.ll_filter_model);
        mLlLight = findViewById(R.id.ll_filter_light);
        mLlArea = findViewById(R.id.ll_filter_area);

        mLlThree = findViewById(R.id.ll_filter_three);//第三个模块

        mLlChooseTimeOne = (LinearLayout) findViewById(R.id.ll_choose_time_one);
        mTextChooseSatrtOne = (TextView) findViewById(R.id.tv_filter_item_start_one);
        mTextChooseEndOne = (TextView) findViewById(R.id.tv_filter_item_end_one);
        mLlChoseTimeTwo = (LinearLayout) findViewById(R.id.ll_choose_time_two);
        mTextChooseStartTwo = (TextView) findViewById(R.id.tv_filter_item_start_two);
        mTextChooseEndTwo = (TextView) findViewById(R.id.tv_filter_item_end_two);

        mLlLightType = findViewById(R.id.ll_filter_light_type);
        mLlChooseThree = findViewById(R.id.ll_choose_time_three);
        mEtChooseThreeStart = (EditText) findViewById(R.id.et_filter_item_start_three);
        mEtChooseThreeEd = (EditText) findViewById(R.id.et_filter_item_end_three);

        // Nested scrolling is turned off so these grids do not scroll on their own and hand
        // scrolling to the enclosing scroll parent instead.
        mRecyclerOne.setNestedScrollingEnabled(false);
        mRecyclerTwo.setNestedScrollingEnabled(false);
        mRecyclerThree.setNestedScrollingEnabled(false);
        mRecyclerLight.setNestedScrollingEnabled(false);
        mRecyclerFour.setNestedScrollingEnabled(false);

    }

    @Override
    void initData() {
        // Lists are created before any presenter reply can fill them. initData needs initView to
        // have run first, since it reads type and uses the grids bound there.
        oneList = new ArrayList<>();
        twoList = new ArrayList<>();
        threeList = new ArrayList<>();
        fourList = new ArrayList<>();

        lightListOne = new ArrayList<>();
        lightListTwo = new ArrayList<>();
        lightListThree = new ArrayList<>();
        lightListFour = new ArrayList<>();
        lightListFive = new ArrayList<>();
        // Each branch picks the column count of section one and the boolean passed to every
        // FilterUsualAdapter. Section one gets three columns, or two for record, task and
        // taskList. The home-like types normal, orders, returnOrder and novice also build light
        // adapters two to five.
        if ("normal".equals(type)) {
            mRecyclerOne.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
            adapterOne = new FilterUsualAdapter(null, false);
            adapterTwo = new FilterUsualAdapter(null, false);
            adapterThree = new FilterUsualAdapter(null, false);
            adapterFour = new FilterUsualAdapter(null, true);

            adapterLightOne = new FilterUsualAdapter(null, true);
            adapterLightTwo = new FilterUsualAdapter(null, true);
            adapterLightThree = new FilterUsualAdapter(null, true);
            adapterLightFour = new FilterUsualAdapter(null, true);
            adapterLightFive = new FilterUsualAdapter(null, true);
        } else if ("orders".equals(type)) {
            mRecyclerOne.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
            adapterOne = new FilterUsualAdapter(null, false);
            adapterTwo = new FilterUsualAdapter(null, false);
            adapterThree = new FilterUsualAdapter(null, false);
            adapterFour = new FilterUsualAdapter(null, true);

            adapterLightOne = new FilterUsualAdapter(null, true);
            adapterLightTwo = new FilterUsualAdapter(null, true);
            adapterLightThree = new FilterUsualAdapter(null, true);
            adapterLightFour = new FilterUsualAdapter(null, true);
            adapterLightFive = new FilterUsualAdapter(null, true);
        } else if ("database".equals(type)) {
            // database builds only adapterLightOne among the light adapters, and its light section
            // is hidden further down, so that adapter stays empty.
            adapterOne = new FilterUsualAdapter(null, false);
            adapterTwo = new FilterUsualAdapter(null, false);
            adapterThree = new FilterUsualAdapter(null, true);
            adapterFour = new FilterUsualAdapter(null, true);
            adapterLightOne = new FilterUsualAdapter(null, true);
            mRecyclerOne.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        } else if ("record".equals(type)) {
            // record gives true to sections one to three and false to section four and
            // adapterLightOne, the opposite of the home-like types.
            adapterOne = new FilterUsualAdapter(null, true);
            adapterTwo = new FilterUsualAdapter(null, true);
            adapterThree = new FilterUsualAdapter(null, true);
            adapterFour = new FilterUsualAdapter(null, false);
            adapterLightOne = new FilterUsualAdapter(null, false);
            mRecyclerOne.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        } else if ("task".equals(type)) {
            // task and taskList build only adapterLightOne among the light adapters. Their light
            // section is hidden below, so tabs two to five have nothing to show.
            adapterOne = new FilterUsualAdapter(null, false);
            adapterTwo = new FilterUsualAdapter(null, true);
            adapterThree = new FilterUsualAdapter(null, true);
            adapterFour = new FilterUsualAdapter(null, false);
            adapterLightOne = new FilterUsualAdapter(null, false);
            mRecyclerOne.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        } else if ("taskList".equals(type)) {
            adapterOne = new FilterUsualAdapter(null, false);
            adapterTwo = new FilterUsualAdapter(null, false);
            adapterThree = new FilterUsualAdapter(null, true);
            adapterFour = new FilterUsualAdapter(null, false);
            adapterLightOne = new FilterUsualAdapter(null, false);
            mRecyclerOne.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        } else if ("returnOrder".equals(type)) {
            mRecyclerOne.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
            adapterOne = new FilterUsualAdapter(null, false);
            adapterTwo = new FilterUsualAdapter(null, false);
            adapterThree = new FilterUsualAdapter(null, false);
            adapterFour = new FilterUsualAdapter(null, true);

            adapterLightOne = new FilterUsualAdapter(null, true);
            adapterLightTwo = new FilterUsualAdapter(null, true);
            adapterLightThree = new FilterUsualAdapter(null, true);
            adapterLightFour = new FilterUsualAdapter(null, true);
            adapterLightFive = new FilterUsualAdapter(null, true);
        } else if ("novice".equals(type)) {
            mRecyclerOne.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
            adapterOne = new FilterUsualAdapter(null, false);
            adapterTwo = new FilterUsualAdapter(null, false);
            adapterThree = new FilterUsualAdapter(null, false);
            adapterFour = new FilterUsualAdapter(null, true);

            adapterLightOne = new FilterUsualAdapter(null, true);
            adapterLightTwo = new FilterUsualAdapter(null, true);
            adapterLightThree = new FilterUsualAdapter(null, true);
            adapterLightFour = new FilterUsualAdapter(null, true);
            adapterLightFive = new FilterUsualAdapter(null, true);
        }

        // Sections two, three, four and the light grid always use three columns, whatever the
        // type.
        mRecyclerTwo.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        mRecyclerThree.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        mRecyclerLight.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        // Adapters are attached while still empty, so later replaceData calls fill the grids in
        // place without another setAdapter.
        mRecyclerOne.setAdapter(adapterOne);
        mRecyclerTwo.setAdapter(adapterTwo);
        mRecyclerThree.setAdapter(adapterThree);
        // The light grid starts on adapterLightOne, and changeLight swaps it when a light tab is
        // tapped.
        mRecyclerLight.setAdapter(adapterLightOne);

        mRecyclerFour.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        mRecyclerFour.setAdapter(adapterFour);

        // The presenter answers through the HomeFilterContract.View callbacks below, and each
        // success callback fills the lists for its type. taskList makes no request and fills its
        // lists locally.
        presenter = new HomeFilterPresenter(this);
        if ("normal".equals(type)) {
            presenter.getHomeFilterData(Util.getToken(this));
            methodName = getIntent().getStringExtra("methodName");
        } else if ("orders".equals(type)) {
            Log.e("TAG", "加载数据");
            methodName = getIntent().getStringExtra("methodName");
            presenter.getOrdersFilterData(Util.getToken(this));
        } else if ("database".equals(type)) {
            // database renames sections three and four to source and state, and hides light and
            // area, so its finish tap sends no region ids.
            mTextNameThree.setText("来源");
            mTextNameFour.setText("状态");
            mLlLight.setVisibility(View.GONE);
            mLlArea.setVisibility(View.GONE);
            presenter.getDatabaseFilterData(Util.getToken(this));
        } else if ("record".equals(type)) {
            // record renames all five titles. The fifth title sits over the light grid, which
            // holds the sign-up times, so the light-type tabs are hidden.
            mTextNameOne.setText("报名企业");
            mTextNameTwo.setText("当前状态");
            mTextNameThree.setText("返费模式");
            mTextNameFour.setText("更新时间");
            mTextNameFive.setText("报名时间");
            mLlLightType.setVisibility(View.GONE);
            mLlArea.setVisibility(View.GONE);
            presenter.getRecordFilterData(Util.getToken(this));

        } else if ("task".equals(type)) {
            methodName = getIntent().getStringExtra("methodName");
            // task reuses sections one and two for update time and task category, and keeps the
            // area list for regions.
            mTextNameOne.setText("更新时间");
            mTextNameTwo.setText("任务分类");

            mLlThree.setVisibility(View.GONE);
            mLlModel.setVisibility(View.GONE);
            mLlLight.setVisibility(View.GONE);
            presenter.getTaskFilterData(Util.getToken(this));
        } else if ("taskList".equals(type)) {
            methodName = getIntent().getStringExtra("methodName");
            mTextNameOne.setText("更新时间");
            mTextNameTwo.setText("当前状态");

            mLlThree.setVisibility(View.GONE);
            mLlModel.setVisibility(View.GONE);
            mLlLight.setVisibility(View.GONE);
            // taskList also hides area, so no region adapter is built and onClick skips the
            // "local" extra for it.
            mLlArea.setVisibility(View.GONE);
            //放入数据
            setTaskListData();
        } else if ("returnOrder".equals(type)) {
            Log.e("TAG", "加载数据");
            methodName = getIntent().getStringExtra("methodName");
            presenter.getReturnOrderFilterData(Util.getToken(this));
        } else if ("novice".equals(type)) {
            presenter.getHomeFilterData(Util.getToken(this));
            methodName = getIntent().getStringExtra("methodName");
        }
    }

    /**
     * type是taskList时的数据
     */
    private void setTaskListData() {
        // Clearing first keeps a repeated call from doubling the rows. Only the first choice,
        // "全部", starts checked.
        oneList.clear();
        for (int i = 0; i < times.length; i++) {
            HomeFilterUsualBean usualBean = new HomeFilterUsualBean();
            usualBean.setName(times[i]);
            if (i == 0) {
                usualBean.setChecked(true);
            } else {
                usualBean.setChecked(false);
            }
            // Keys are the plain index, so "一周以内" is sent as "1" and "一年以内" as "3".
            usualBean.setKey(String.valueOf(i));
            oneList.add(usualBean);
        }
        adapterOne.replaceData(oneList);

        twoList.clear();
        for (int i = 0; i < states.length; i++) {
            HomeFilterUsualBean usualBean = new HomeFilterUsualBean();
            // Keys start at -1, so "全部" becomes "-1", "待审核" "0", "已确认" "1" and "已拒绝" "2".
            usualBean.setKey(String.valueOf(i - 1));
            if (i == 0) {
                usualBean.setChecked(true);
            } else {
                usualBean.setChecked(false);
            }
            usualBean.setName(states[i]);
            twoList.add(usualBean);
        }
        adapterTwo.replaceData(twoList);
        // The dialog closes here because taskList gets no network reply that would close it.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning false leaves expanding and collapsing to ExpandableListView's own group
        // handling. The region tap can still expand a group directly through expandGroup.
        return false;
    }

    @Override
    void setListener() {
        mTextOne.setOnClickListener(this);
        mTextTwo.setOnClickListener(this);
        mTextThree.setOnClickListener(this);
        mTextFour.setOnClickListener(this);
        mTextFive.setOnClickListener(this);
        mImgBack.setOnClickListener(this);
        mTextFinish.setOnClickListener(this);
        mExpandable.setOnGroupClickListener(this);
        mTextRegister.setOnClickListener(this);

        // These observers rely on type from initView and the adapters from initData, so
        // setListener must run after both.
        if ("record".equals(type)) {
            // Each time adapterFour reports a full data change, the custom update-time range shows
            // only if the last option is checked. The list must hold at least one row when this
            // fires.
            adapterFour.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    List<HomeFilterUsualBean> data = adapterFour.getData();
                    HomeFilterUsualBean usualBean = data.get(data.size() - 1);
                    if (usualBean.isChecked()) {//选中最后一个
                        mLlChooseTimeOne.setVisibility(View.VISIBLE);
                    } else {
                        mLlChooseTimeOne.setVisibility(View.GONE);
                    }
                }
            });
            // The same rule for sign-up times: checking the last adapterLightOne row shows the
            // second date range, and unchecking it hides the range again.
            adapterLightOne.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    List<HomeFilterUsualBean> data = adapterLightOne.getData();
                    HomeFilterUsualBean usualBean = data.get(data.size() - 1);
                    if (usualBean.isChecked()) {//选中最后一个
                        mLlChoseTimeTwo.setVisibility(View.VISIBLE);
                    } else {
                        mLlChoseTimeTwo.setVisibility(View.GONE);
                    }
                }
            });
        }
        // For normal, orders and novice, checking the last age option shows the custom age inputs.
        // onClick then requires both inputs before it sends the result.
        if ("normal".equals(type) || "orders".equals(type) || "novice".equals(type)) {
            adapterTwo.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    List<HomeFilterUsualBean> data = adapterTwo.getData();
                    HomeFilterUsualBean usualBean = data.get(data.size() - 1);
                    if (usualBean.isChecked()) {//选中最后一个
                        mLlChooseThree.setVisibility(View.VISIBLE);
                    } else {
                        mLlChooseThree.setVisibility(View.GONE);
                    }
                }
            });
        }
        // The four date fields all open the same date picker through onClick. The age range uses
        // typed EditText input instead.
        mTextChooseSatrtOne.setOnClickListener(this);
        mTextChooseEndOne.setOnClickListener(this);
        mTextChooseStartTwo.setOnClickListener(this);
        mTextChooseEndTwo.setOnClickListener(this);


    }

    /**
     * 获取的数据
     *
     * @param bean
     */
    @Override
    public void getSuccess(HomeFilterBean bean) {
        // Fills the normal and novice screens. Sex and age keys are the index, and fee and
        // time-slot keys come from setKey. Sex, age and time slot preselect their first option.
        // Fee preselects nothing.
        Log.e("TAG", "装载数据");
        List<String> sex = bean.getSex();//性别
        // Each section clears its list before filling. When a section's data is null, the adapter
        // keeps whatever rows it had before.
        oneList.clear();
        if (sex != null) {
            for (int i = 0; i < sex.size(); i++) {
                HomeFilterUsualBean usualBean = new HomeFilterUsualBean();
                if (i == 0) {
                    usualBean.setChecked(true);
                } else {
                    usualBean.setChecked(false);
                }
                usualBean.setName(sex.get(i));
                // Sex keys are the index, as in the sex popup: "0" for all, "1" for men, "2" for women.
                usualBean.setKey(String.valueOf(i));
                oneList.add(usualBean);
            }
            adapterOne.replaceData(oneList);
        }

        List<String> age = bean.getAge();//年龄
        twoList.clear();
        if (age != null) {
            for (int i = 0; i < age.size(); i++) {
                HomeFilterUsualBean usualBean = new HomeFilterUsualBean();
                if (i == 0) {
                    usualBean.setChecked(true);
                } else {
                    usualBean.setChecked(false);
                }
                usualBean.setName(age.get(i));
                usualBean.setKey(String.valueOf(i));
                twoList.add(usualBean);
            }
            adapterTwo.replaceData(twoList);
        }

        fourList.clear();
        List<String> fanfei = bean.getFanfei();//返费
        if (fanfei != null) {
            for (int i = 0; i < fanfei.size(); i++) {
                HomeFilterUsualBean usualBean = new HomeFilterUsualBean();
                usualBean.setChecked(false);
                usualBean.setName(fanfei.get(i));
                // setKey turns the fee label into a code, e.g. "小时工-同工同酬" becomes "2", and any
                // label not in its table becomes "6".
                usualBean.setKey(String.valueOf(setKey(fanfei.get(i))));
                fourList.add(usualBean);
            }
            adapterFour.replaceData(fourList);
        }

        List<String> timeslot = bean.getTimeslot();//时间段
        threeList.clear();
        if (timeslot != null) {
            for (int i = 0; i < timeslot.size(); i++) {
                HomeFilterUsualBean usualBean = new HomeFilterUsualBean();
                if (i == 0) {
                    usualBean.setChecked(true);
                } else {
                    usualBean.setChecked(false);
                }
                usualBean.setName(timeslot.get(i));
                // Time-slot keys also come from setKey, so "最近一周" sends "2" and "不限" sends "0".
                usualBean.setKey(String.valueOf(setKey(timeslot.get(i))));
                threeList.add(usualBean);
            }
            adapterThree.replaceData(threeList);
        }

        //放入等级
        orderlightOne = bean.getOrderlight();
        //放入标题以及数据
        if (orderlightOne != null) {
            // Group i fills tab i for indexes 0 to 3. Every later group goes to tab five,
            // replacing its title and adding to its rows.
            for (int i = 0; i < orderlightOne.size(); i++) {
                if (i == 0) {
                    mTextOne.setText(orderlightOne.get(i).getName());
                    List<String> list = orderlightOne.get(i).getList();
                    for (int j = 0; j < list.size(); j++) {
                        HomeFilterUsualBean usualBean = new HomeFilterUsualBean();
                        usualBean.setChecked(false);
                        usualBean.setName(list.get(j));
                        // Light rows get no key. onClick sends their names instead, so the label
                        // text itself is the filter value.
                        lightListOne.add(usualBean);
                    }
                    adapterLightOne.replaceData(lightListOne);
                } else if (i == 1) {
                    mTextTwo.setText(orderlightOne.get(i).getName());
                    List<String> list = orderlightOne.get(i).getList();
                    for (int j = 0; j < list.size(); j++) {
                        HomeFilterUsualBean usualBean = new HomeFilterUsualBean();
                        usualBean.setChecked(false);
                        usualBean.setName(list.get(j));
                        lightListTwo.add(usualBean);
                    }
                    adapterLightTwo.replaceData(lightListTwo);
                } else if (i == 2) {
                    mTextThree.setText(orderlightOne.get(i).getName());
                    List<String> list = orderlightOne.get(i).getList();
                    for (int j = 0; j < list.size(); j++) {
                        HomeFilterUsualBean usualBean = new HomeFilterUsualBean();
                        usualBean.setChecked(false);
                        usualBean.setName(list.get(j));
                        lightListThree.add(usualBean);
                    }
                    adapterLightThree.replaceData(lightListThree);
                } else if (i == 3) {
                    mTextFour.setText(orderlightOne.get(i).getName());
                    List<String> list = orderlightOne.get(i).getList();
                    for (int j = 0; j < list.size(); j++) {
                        HomeFilterUsualBean usualBean = new HomeFilterUsualBean();
                        usualBean.setChecked(false);
                        usualBean.setName(list.get(j));
                        lightListFour.add(usualBean);
                    }
                    adapterLightFour.replaceData(lightListFour);
                } else {
                    mTextFive.setText(orderlightOne.get(i).getName());
                    List<String> list = orderlightOne.get(i).getList();
                    for (int j = 0; j < list.size(); j++) {
                        HomeFilterUsualBean usualBean = new HomeFilterUsualBean();
                        usualBean.setChecked(false);
                        usualBean.setName(list.get(j));
                        lightListFive.add(usualBean);
                    }
                    adapterLightFive.replaceData(lightListFive);
                }
            }
        }

        //注册城市
        if (bean.getArea() != null) {
            // The region adapter is rebuilt on each reply from the area data. It also receives
            // mExpandable, and the current city label is set next to it.
            mTextRegister.setText(bean.getCurrent_city().getName());
            //注册地适配器
            adapterExpandable = new FilterRecyclerAdapter(bean.getArea(), this, mExpandable);
            mExpandable.setAdapter(adapterExpandable);

        }

        // Closing only after every section is filled keeps the dialog over the grids until they
        // are ready.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void getFail(String msg) {
        // Logs and shows the message. The lists stay empty and the loading dialog closes.
        Log.e("TAG", "getFail: " + msg);
        // The message from the presenter is shown as given, and no section is refilled.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getDatabaseFilterDataSuccesss(DataBaseFilterBaen baen) {
        //人员库的
        List<String> sex = baen.getSex();//性别
        // Same pattern as getSuccess, but sections three and four take their keys from the server
        // ids of source and state instead of setKey.
        oneList.clear();
        if (sex != null) {
            for (int i = 0; i < sex.size(); i++) {
                HomeFilterUsualBean usualBean = new HomeFilterUsualBean();
                if (i == 0) {
                    // The first sex option starts checked with an empty key text. Each later
                    // option uses its own label as its key.
                    usualBean.setKey("");
                    usualBean.setChecked(true);
                } else {
                    usualBean.setChecked(false);
                    usualBean.setKey(sex.get(i));
                }
                usualBean.setName(sex.get(i));
                oneList.add(usualBean);
            }
            adapterOne.replaceData(oneList);
        }
        List<String> age = baen.getAge();//年龄
        twoList.clear();
        if (age != null) {
            for (int i = 0; i < age.size(); i++) {
                HomeFilterUsualBean usualBean = new HomeFilterUsualBean();
                if (i == 0) {
                    usualBean.setChecked(true);
                } else {
                    usualBean.setChecked(false);
                }
                usualBean.setName(age.get(i));
                // Age keys are the index, as on the home screen.
                usualBean.setKey(String.valueOf(i));
                twoList.add(usualBean);
            }
            adapterTwo.replaceData(twoList);
        }

        List<DataBaseFilterBaen.SourceTypeAndroidBean> source_type_android = baen.getSource_type_android();//来源
        threeList.clear();
        if (source_type_android != null) {
            for (int i = 0; i < source_type_android.size(); i++) {
                HomeFilterUsualBean usualBean = new HomeFilterUsualBean();
                usualBean.setName(source_type_android.get(i).getName());
                // Source and state rows all start unchecked, so by default neither a source key
                // nor a state key is sent.
                usualBean.setKey(String.valueOf(source_type_android.get(i).getId()));
                usualBean.setChecked(false);
                threeList.add(usualBean);
            }
            adapterThree.replaceData(threeList);
        }
        List<DataBaseFilterBaen.StateAndroidBean> state_android = baen.getState_android();//状态
        fourList.clear();
        if (state_android != null) {
            for (int i = 0; i < state_android.size(); i++) {
                HomeFilterUsualBean usualBean = new HomeFilterUsualBean();
                usualBean.setName(state_android.get(i).getName());
                usualBean.setKey(String.valueOf(state_android.get(i).getId()));
                usualBean.setChecked(false);
                fourList.add(usualBean);
            }
            adapterFour.replaceData(fourList);
        }

        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void getDatabaseFilterDataFail() {

    }

    @Override
    public void getRecordFilterDataSuccess(RecordFilterBean bean) {
        // In record mode, company names serve as both label and key, and all start unchecked, so
        // no company is sent unless one is picked.
        List<String> companyname = bean.getCompanyname();//公司
        oneList.clear();
        if (companyname != null) {
            for (int i = 0; i < companyname.size(); i++) {
                HomeFilterUsualBean usualBean = new HomeFilterUsualBean();
                usualBean.setChecked(false);
                usualBean.setName(companyname.get(i));
                usualBean.setKey(companyname.get(i));
                oneList.add(usualBean);
            }
            adapterOne.replaceData(oneList);
        }

        List<RecordFilterBean.StatusBean> status = bean.getStatus();//状态
        twoList.clear();
        if (status != null) {
            for (int i = 0; i < status.size(); i++) {
                HomeFilterUsualBean usualBean = new HomeFilterUsualBean();
                usualBean.setChecked(false);
                usualBean.setName(status.get(i).getName());
                // Status keys are server ids rather than index or setKey codes.
                usualBean.setKey(String.valueOf(status.get(i).getId()));
                twoList.add(usualBean);
            }
            adapterTwo.replaceData(twoList);
        }

        List<String> fanfei = bean.getFanfei();//返费
        threeList.clear();
        if (fanfei != null) {
            for (int i = 0; i < fanfei.size(); i++) {
                HomeFilterUsualBean usualBean = new HomeFilterUsualBean();
                // Fee keys go through setKey, the same as on the home screen, so fee codes match
                // across types.
                usualBean.setKey(String.valueOf(setKey(fanfei.get(i))));
                usualBean.setName(fanfei.get(i));
                usualBean.setChecked(false);
                threeList.add(usualBean);
            }
            adapterThree.replaceData(threeList);
        }

        List<String> updatetime = bean.getUpdatetime();//更新时间
        fourList.clear();
        if (updatetime != null) {
            for (int i = 0; i < updatetime.size(); i++) {
                HomeFilterUsualBean usualBean = new HomeFilterUsualBean();
                // The first update-time option starts checked. Its key is the label itself, so
                // onClick sends labels for this section.
                if (i == 0) {
                    usualBean.setChecked(true);
                } else {
                    usualBean.setChecked(false);
                }
                usualBean.setName(updatetime.get(i));
                usualBean.setKey(String.valueOf(updatetime.get(i)));
                fourList.add(usualBean);
            }
            adapterFour.replaceData(fourList);
        }

        List<String> baomingtime = bean.getBaomingtime();//报名时间
        // Sign-up times go into the light grid through lightListOne, which is cleared here, unlike
        // in the home callbacks.
        lightListOne.clear();
        if (baomingtime != null) {
            for (int i = 0; i < baomingtime.size(); i++) {
                HomeFilterUsualBean usualBean = new HomeFilterUsualBean();
                if (i == 0) {
                    usualBean.setChecked(true);
                } else {
                    usualBean.setChecked(false);
                }
                // setKey maps e.g. "最近一月" to 3, and an unknown label to 6.
                int key = setKey(baomingtime.get(i));
                usualBean.setKey(String.valueOf(key));
                usualBean.setName(baomingtime.get(i));
                lightListOne.add(usualBean);
            }
            adapterLightOne.replaceData(lightListOne);
        }


        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void getRecordFilterDataFail() {

    }

    @Override
    public void getTaskFilterDataSuccess(TaskFilterBean bean) {
        // For task, time-slot keys are the index, not setKey codes as on the home screen, so "不限"
        // and the first option both send "0" only by position.
        oneList.clear();
        List<String> timeslot = bean.getTimeslot();//时间
        if (timeslot != null) {
            for (int i = 0; i < timeslot.size(); i++) {
                HomeFilterUsualBean usualBean = new HomeFilterUsualBean();
                if (i == 0) {
                    usualBean.setChecked(true);
                } else {
                    usualBean.setChecked(false);
                }
                usualBean.setName(timeslot.get(i));
                usualBean.setKey(String.valueOf(i));
                oneList.add(usualBean);
            }
            adapterOne.replaceData(oneList);
        }

        twoList.clear();
        List<String> type = bean.getType();//任务分类
        if (type != null) {
            for (int i = 0; i < type.size(); i++) {
                HomeFilterUsualBean usualBean = new HomeFilterUsualBean();
                usualBean.setChecked(false);
                usualBean.setName(type.get(i));
                // Category labels double as keys and start unchecked.
                usualBean.setKey(type.get(i));
                twoList.add(usualBean);
            }
            adapterTwo.replaceData(twoList);
        }
        //注册城市
        if (bean.getArea() != null) {
            // The task reply also carries a region list, so task can send a "local" extra on
            // finish.
            mTextRegister.setText(bean.getCurrent_city().getName());

            //注册地适配器
            adapterExpandable = new FilterRecyclerAdapter(bean.getArea(), this, mExpandable);
            mExpandable.setAdapter(adapterExpandable);

        }

        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void getTaskFilterDataFail() {

    }

    @Override
    public void getReturnOrderFilterDataSuccess(HomeFilterBean bean) {
        // Same mapping as getSuccess: sex and age keys are the index, fee
        // and time-slot keys come from setKey, and light groups from index 4 on merge into adapter
        // five.
        Log.e("TAG", "装载数据");
        List<String> sex = bean.getSex();//性别
        oneList.clear();
        if (sex != null) {
            for (int i = 0; i < sex.size(); i++) {
                HomeFilterUsualBean usualBean = new HomeFilterUsualBean();
                if (i == 0) {
                    usualBean.setChecked(true);
                } else {
                    usualBean.setChecked(false);
                }
                usualBean.setName(sex.get(i));
                usualBean.setKey(String.valueOf(i));
                oneList.add(usualBean);
            }
            adapterOne.replaceData(oneList);
        }

        List<String> age = bean.getAge();//年龄
        twoList.clear();
        if (age != null) {
            for (int i = 0; i < age.size(); i++) {
                HomeFilterUsualBean usualBean = new HomeFilterUsualBean();
                if (i == 0) {
                    usualBean.setChecked(true);
                } else {
                    usualBean.setChecked(false);
                }
                usualBean.setName(age.get(i));
                usualBean.setKey(String.valueOf(i));
                twoList.add(usualBean);
            }
            adapterTwo.replaceData(twoList);
        }

        // Option building matches getSuccess line for line. A change to one mapping must be made
        // in both so that the two screens send the same codes.
        fourList.clear();
        List<String> fanfei = bean.getFanfei();//返费
        if (fanfei != null) {
            for (int i = 0; i < fanfei.size(); i++) {
                HomeFilterUsualBean usualBean = new HomeFilterUsualBean();
                usualBean.setChecked(false);
                usualBean.setName(fanfei.get(i));
                usualBean.setKey(String.valueOf(setKey(fanfei.get(i))));
                fourList.add(usualBean);
            }
            adapterFour.replaceData(fourList);
        }

        List<String> timeslot = bean.getTimeslot();//时间段
        threeList.clear();
        if (timeslot != null) {
            for (int i = 0; i < timeslot.size(); i++) {
                HomeFilterUsualBean usualBean = new HomeFilterUsualBean();
                if (i == 0) {
                    usualBean.setChecked(true);
                } else {
                    usualBean.setChecked(false);
                }
                usualBean.setName(timeslot.get(i));
                usualBean.setKey(String.valueOf(setKey(timeslot.get(i))));
                threeList.add(usualBean);
            }
            adapterThree.replaceData(threeList);
        }

        //放入等级
        orderlightOne = bean.getOrderlight();
        //放入标题以及数据
        if (orderlightOne != null) {
            for (int i = 0; i < orderlightOne.size(); i++) {
                if (i == 0) {
                    mTextOne.setText(orderlightOne.get(i).getName());
                    List<String> list = orderlightOne.get(i).getList();
                    for (int j = 0; j < list.size(); j++) {
                        HomeFilterUsualBean usualBean = new HomeFilterUsualBean();
                        usualBean.setChecked(false);
                        usualBean.setName(list.get(j));
                        lightListOne.add(usualBean);
                    }
                    adapterLightOne.replaceData(lightListOne);
                } else if (i == 1) {
                    mTextTwo.setText(orderlightOne.get(i).getName());
                    List<String> list = orderlightOne.get(i).getList();
                    for (int j = 0; j < list.size(); j++) {
                        HomeFilterUsualBean usualBean = new HomeFilterUsualBean();
                        usualBean.setChecked(false);
                        usualBean.setName(list.get(j));
                        lightListTwo.add(usualBean);
                    }
                    adapterLightTwo.replaceData(lightListTwo);
                } else if (i == 2) {
                    mTextThree.setText(orderlightOne.get(i).getName());
                    List<String> list = orderlightOne.get(i).getList();
                    for (int j = 0; j < list.size(); j++) {
                        HomeFilterUsualBean usualBean = new HomeFilterUsualBean();
                        usualBean.setChecked(false);
                        usualBean.setName(list.get(j));
                        lightListThree.add(usualBean);
                    }
                    adapterLightThree.replaceData(lightListThree);
                } else if (i == 3) {
                    mTextFour.setText(orderlightOne.get(i).getName());
                    List<String> list = orderlightOne.get(i).getList();
                    for (int j = 0; j < list.size(); j++) {
                        HomeFilterUsualBean usualBean = new HomeFilterUsualBean();
                        usualBean.setChecked(false);
                        usualBean.setName(list.get(j));
                        lightListFour.add(usualBean);
                    }
                    adapterLightFour.replaceData(lightListFour);
                } else {
                    mTextFive.setText(orderlightOne.get(i).getName());
                    List<String> list = orderlightOne.get(i).getList();
                    for (int j = 0; j < list.size(); j++) {
                        HomeFilterUsualBean usualBean = new HomeFilterUsualBean();
                        usualBean.setChecked(false);
                        usualBean.setName(list.get(j));
                        lightListFive.add(usualBean);
                    }
                    adapterLightFive.replaceData(lightListFive);
                }
            }
        }

        //注册城市
        if (bean.getArea() != null) {
            mTextRegister.setText(bean.getCurrent_city().getName());
            //注册地适配器
            adapterExpandable = new FilterRecyclerAdapter(bean.getArea(), this, mExpandable);
            mExpandable.setAdapter(adapterExpandable);

        }

        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void getReturnOrderFilterDataFail(String msg) {

    }

    /**
     * 根据选项文字获取对应的key
     *
     * @param value
     */
    private int setKey(String value) {
        // One table serves every section: "男", "18周岁以下", "最近一天" and "小时工" all give 1, and "不限" or
        // "全部" give 0.
        if (value.equals("不限") || value.equals("全部")) {
            return 0;
        } else if (value.equals("男") || value.equals("18周岁以下") || value.equals("最近一天") || value.equals("小时工")) {
            return 1;
        } else if (value.equals("女") || value.equals("18-35周岁") || value.equals("最近一周") || value.equals("小时工-同工同酬")) {
            return 2;
        } else if (value.equals("36-45周岁") || value.equals("最近一月") || value.equals("一次性招聘费")) {
            return 3;
        } else if (value.equals("46-55周岁") || value.equals("连续性管理费")) {
            return 4;
        } else if (value.equals("55周岁以上")) {
            return 5;
        } else {
            // Any label not in the table, such as a new fee mode, gets 6, so different unknown
            // labels all send the same key.
            return 6;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tab positions 0 to 4 choose light adapters one to five in changeLight and highlight
            // the same tab in changeTextColor.
            case R.id.tv_filter_one:
                changeLight(0);
                changeTextColor(0);
                break;
            case R.id.tv_filter_two:
                changeLight(1);
                changeTextColor(1);
                break;
            case R.id.tv_filter_three:
                changeLight(2);
                changeTextColor(2);
                break;
            case R.id.tv_filter_four:
                changeLight(3);
                changeTextColor(3);
                break;
            case R.id.tv_filter_five:
                changeLight(4);
                changeTextColor(4);
                break;
            case R.id.img_filter_back:
                finish();
                break;
            case R.id.tv_filter_finish://完成了
                // The target depends on type: MainActivity for normal, database and record, and
                // InfoActivity for the others. The "info" extra names which screen is being
                // returned to.
                Intent intent = new Intent();
                if ("normal".equals(type)) {
                    intent.setClass(this, MainActivity.class);
                    intent.putExtra("info", "home");
                } else if ("orders".equals(type)) {
                    intent.setClass(this, InfoActivity.class);
                    intent.putExtra("info", "info");
                }

                if ("database".equals(type)) {
                    intent.setClass(this, MainActivity.class);
                    intent.putExtra("info", "worker");
                } else if ("record".equals(type)) {
                    intent.setClass(this, MainActivity.class);
                    intent.putExtra("info", "record");
                } else if ("task".equals(type)) {
                    intent.setClass(this, InfoActivity.class);
                    intent.putExtra("info", "task");
                } else if ("taskList".equals(type)) {
                    intent.setClass(this, InfoActivity.class);
                    intent.putExtra("info", "taskList");
                } else if ("returnOrder".equals(type)) {
                    intent.setClass(this, InfoActivity.class);
                    intent.putExtra("info", "returnOrder");
                } else if ("novice".equals(type)) {
                    intent.setClass(this, InfoActivity.class);
                    intent.putExtra("info", "novice");
                }
                // With REORDER_TO_FRONT, a running instance of the target is brought forward and
                // receives this intent in onNewIntent instead of a new instance being made.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

                //通用部分
                List<HomeFilterUsualBean> data = adapterOne.getData();
                // Extra names are fixed, so what they mean follows type: in record, "sex" holds
                // companies and "age" holds statuses, and in taskList, "sex" holds time indexes.
                // Each checked key is followed by a comma, so keys "0" and "2" give "0,2,", and
                // none checked gives "".
                String s = "";
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).isChecked()) {
                        s += data.get(i).getKey() + ",";
                    }
                }
                intent.putExtra("sex", s);

                // Section two goes into "age" whatever it holds for this type, using the same
                // comma-joined form.
                data = adapterTwo.getData();
                s = "";
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).isChecked()) {
                        s += data.get(i).getKey() + ",";
                    }
                }
                intent.putExtra("age", s);

                // Section three goes into "time", which for record holds fee codes and for
                // database holds source ids.
                data = adapterThree.getData();
                s = "";
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).isChecked()) {
                        s += data.get(i).getKey() + ",";
                    }
                }
                intent.putExtra("time", s);

                // model and light are fields but start empty on each tap, so earlier taps do not
                // leak into this result.
                model = "";
                data = adapterFour.getData();
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).isChecked()) {
                        model += data.get(i).getKey() + ",";

                    }
                }
                intent.putExtra("model", model);

                light = "";

                //等级参数
                data = adapterLightOne.getData();
                // Light values use row names, since light rows carry no key.
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).isChecked()) {
                        light += data.get(i).getName() + ",";
                    }
                }
                // Only normal, orders and returnOrder add tabs two to five. novice sends only tab
                // one, and the other types never build those adapters.
                if ("normal".equals(type) || "orders".equals(type) || "returnOrder".equals(type)) {
                    data = adapterLightTwo.getData();
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).isChecked()) {
                            light += data.get(i).getName() + ",";
                        }
                    }
                    data = adapterLightThree.getData();
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).isChecked()) {
                            light += data.get(i).getName() + ",";
                        }
                    }
                    data = adapterLightFour.getData();
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).isChecked()) {
                            light += data.get(i).getName() + ",";
                        }
                    }
                    data = adapterLightFive.getData();
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).isChecked()) {
                            light += data.get(i).getName() + ",";
                        }
                    }
                }
                intent.putExtra("light", light);
                //注册地
                if (type.equals("normal") || type.equals("orders") || type.equals("task") || "returnOrder".equals(type) || type.equals("novice")) {

                    // Region ids are sent for the types whose replies can build adapterExpandable.
                    // database, record and taskList skip this extra.
                    intent.putExtra("local", adapterExpandable.getIds());
                }
                // methodName is passed back unchanged so the target can tell which of its lists
                // asked for filtering.
                if (methodName != null) {
                    intent.putExtra("methodName", methodName);
                }

                //记录特有数据
                if ("record".equals(type)) {
                    // When the last update-time option is checked, both date fields must have been
                    // picked, or a toast shows and nothing is sent. Both texts are compared with
                    // the start placeholder.
                    List<HomeFilterUsualBean> data1 = adapterFour.getData();
                    HomeFilterUsualBean usualBean = data1.get(data1.size() - 1);
                    if (usualBean.isChecked()) {//选中最后一个

                        String updateStartTime = mTextChooseSatrtOne.getText().toString();
                        String updateEndTime = mTextChooseEndOne.getText().toString();
                        if ("请选择起始时间".equals(updateStartTime) || "请选择起始时间".equals(updateEndTime)) {
                            Toast.makeText(context, "请选择起始及结束时间", Toast.LENGTH_SHORT).show();

                            return;
                        }
                        intent.putExtra("updateStartTime", updateStartTime);
                        intent.putExtra("updateEndTime", updateEndTime);
                    }
                }

                // The sign-up range follows the same rule with the second pair of date fields.
                // Failing it returns before any result is set or any screen is started.
                if ("record".equals(type)) {
                    List<HomeFilterUsualBean> data1 = adapterLightOne.getData();
                    HomeFilterUsualBean usualBean = data1.get(data1.size() - 1);
                    if (usualBean.isChecked()) {//选中最后一个

                        String baomingStartTime = mTextChooseStartTwo.getText().toString();
                        String baomingEndTime = mTextChooseEndTwo.getText().toString();
                        if ("请选择起始时间".equals(baomingStartTime) || "请选择起始时间".equals(baomingEndTime)) {
                            Toast.makeText(context, "请选择起始及结束时间", Toast.LENGTH_SHORT).show();

                            return;
                        }
                        intent.putExtra("baomingStartTime", baomingStartTime);
                        intent.putExtra("baomingEndTime", baomingEndTime);
                    }
                }
                //年龄选择
                if ("normal".equals(type) || "orders".equals(type) || "novice".equals(type)) {
                    List<HomeFilterUsualBean> data1 = adapterTwo.getData();
                    // Unlike the record checks, an empty age list is handled here by skipping the
                    // custom range.
                    HomeFilterUsualBean usualBean = data1.isEmpty() ? null : data1.get(data1.size() - 1);
                    if (usualBean != null && usualBean.isChecked()) {//选中最后一个

                        String ageStart = mEtChooseThreeStart.getText().toString();
                        String ageEnd = mEtChooseThreeEd.getText().toString();
                        // Only emptiness is checked. The typed ages are sent as text with no range
                        // or order check.
                        if (TextUtils.isEmpty(ageStart) || TextUtils.isEmpty(ageEnd)) {
                            Toast.makeText(context, "请输入起始以及结束年龄", Toast.LENGTH_SHORT).show();

                            return;
                        }
                        intent.putExtra("ageStart", ageStart);
                        intent.putExtra("ageEnd", ageEnd);
                    }

                }


                // The result and the started activity carry the same intent, so both a caller
                // waiting for a result and the reordered target see the filters. This screen stays
                // open until back is pressed or a "filter" event arrives.
                setResult(RESULT_OK, intent);
                startActivity(intent);
                model = "";
                light = "";
                break;
            case R.id.tv_filter_register://注册
                // The current city text lets the adapter find the matching group. updateRes
                // returns that group's position, or -1 when no group matches, and then nothing
                // expands.
                String text = mTextRegister.getText().toString();
                // The chip's look is set for the state it is about to enter. The flag itself flips
                // only after the adapter has been told.
                if (registerChoose) {
                    mTextRegister.setBackgroundResource(R.drawable.filter_checked_false_bk);
                    mTextRegister.setTextColor(getResources().getColor(R.color.text_usual_color));
                } else {
                    mTextRegister.setBackgroundResource(R.drawable.filter_checked_true_bk);
                    mTextRegister.setTextColor(getResources().getColor(R.color.top_color));
                }
                int position = adapterExpandable.updateRes(text, !registerChoose, mTextRegister);
                if (position != -1) {
                    //展开某一项
                    mExpandable.expandGroup(position);
                }
                registerChoose = !registerChoose;

                break;
            // All four date fields share one picker, and the chosen date replaces the tapped
            // field's text, including the placeholder the finish check looks for.
            case R.id.tv_filter_item_start_one:
                showDatePicker((TextView) v);
                break;
            case R.id.tv_filter_item_end_one:
                showDatePicker((TextView) v);
                break;
            case R.id.tv_filter_item_start_two:
                showDatePicker((TextView) v);
                break;
            case R.id.tv_filter_item_end_two:
                showDatePicker((TextView) v);
                break;
        }

    }

    private void showDatePicker(final TextView textView) {
        // The picker opens on today's date from the device calendar.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months start at 0, so one is added. Month and day are not
                // zero-padded, so the ninth day of month index 2 shows as year-3-9.
                textView.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
            }
        }, year, month, day);
        datePickerDialog.show();
    }

    private void changeTextColor(int position) {
        // All five tabs are reset first so that only one stays highlighted. Any position above 3
        // highlights tab five.
        mTextOne.setTextColor(getResources().getColor(R.color.text_usual_color));
        mTextTwo.setTextColor(getResources().getColor(R.color.text_usual_color));
        mTextThree.setTextColor(getResources().getColor(R.color.text_usual_color));
        mTextFour.setTextColor(getResources().getColor(R.color.text_usual_color));
        mTextFive.setTextColor(getResources().getColor(R.color.text_usual_color));
        if (position == 0) {
            mTextOne.setTextColor(getResources().getColor(R.color.top_color));
        } else if (position == 1) {
            mTextTwo.setTextColor(getResources().getColor(R.color.top_color));
        } else if (position == 2) {
            mTextThree.setTextColor(getResources().getColor(R.color.top_color));
        } else if (position == 3) {
            mTextFour.setTextColor(getResources().getColor(R.color.top_color));
        } else {
            mTextFive.setTextColor(getResources().getColor(R.color.top_color));
        }
    }

    /**
     * Positions 0 to 3 pick light adapters one to four and anything else picks adapter five, the
     * same split as changeTextColor.
     */
    private void changeLight(int position) {
        if (position == 0) {
            mRecyclerLight.setAdapter(adapterLightOne);
        } else if (position == 1) {
            mRecyclerLight.setAdapter(adapterLightTwo);
        } else if (position == 2) {
            mRecyclerLight.setAdapter(adapterLightThree);
        } else if (position == 3) {
            mRecyclerLight.setAdapter(adapterLightFour);
        } else {
            mRecyclerLight.setAdapter(adapterLightFive);
        }
    }

    //回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(String response) {
        // Any other string posted on the bus is ignored. The subscriber runs on the main thread,
        // so finish is called from there.
        if ("filter".equals(response)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering matches the register in onCreate, so a destroyed screen receives no
        // further events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The type in the new intent is kept in typeNext and compared with the one the screen was
        // built for.
        typeNext = intent.getStringExtra("type");
        Log.e("TAG", "onNewIntent: " + typeNext);

        // With the same type, the screen keeps its current selections. With a different type, the
        // intent is swapped and the activity recreated, so the screen is rebuilt from the new
        // intent.
        if (!type.equals(typeNext)) {
            type = typeNext;
            setIntent(intent);
            recreate();
        }

    }
}
