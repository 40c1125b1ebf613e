/*
 * Builds a tab strip and a view pager of service-type pages. Each time the fragment resumes it
 * requests the service list, and backData rebuilds the tab titles and one ServManageListFrament
 * per type. The rebuilt list always starts with a tab whose type id is empty. Tabs and pages read
 * the same rootTypes and fragments lists, so both adapters are notified after those lists are
 * replaced. initPageNavigator connects the pager adapter, the navigator and ViewPagerHelper once
 * from initData, before any data arrives.
 */
package com.quadevan.carwash.frament;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;

import com.common.myapplibrary.BaseFrament;
import com.common.myapplibrary.adapter.CommonViewPagerAdapter;
import com.common.myapplibrary.basemodel.HttpResult;
import com.common.myapplibrary.utils.DisplayUtil;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.ViewPagerCompat;
import com.quadevan.carwash.R;
import com.quadevan.carwash.entity.ServerListEntity;
import com.quadevan.carwash.info.InterfaceData;
import com.quadevan.carwash.model.BaseModel;
import com.quadevan.carwash.model.ServerManageModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

public class ServManageFrament extends BaseFrament implements BaseModel.BackDataLisener<HttpResult<ServerListEntity>>{
    @BindView(R.id.id_indicator)
    MagicIndicator idIndicator;
    @BindView(R.id.vp_content)
    ViewPagerCompat vpServContent;

    private ServerManageModel model;
    /**
     * Tab data: index 0 is the added entry with an empty id, followed by the server's types; the
     * navigator reads titles from it by index.
     */
    private List<ServerListEntity.SeverTypes> rootTypes=new ArrayList<>();
    /**
     * One page per rootTypes entry, in the same order, so a tab index selects the matching page.
     */
    private List<Fragment> fragments=new ArrayList<>();
    private CommonViewPagerAdapter adapter;
    private CommonNavigator commonNavigator;
    @Override
    public int findViewByLayout() {
        return R.layout.layout_sverwating_list;
    }

    @Override
    public void initData() {
        super.initData();
        // The model is created here, and addListener later registers this fragment as its
        // callback.
        model=new ServerManageModel(getActivity());
        initPageNavigator();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen rebuilds all tabs and pages; both
        // filters are sent empty.
        HashMap<String,String> parms=new HashMap<>();
        parms.put("auditState","");
        parms.put("serviceTypeId","");
        model.getSerList(InterfaceData.GET_SERVER_LIST,parms);
    }

    @Override
    public void addListener() {
        super.addListener();
        model.setBackDataLisener(this);
    }

    private void initPageNavigator() {
        // The pager adapter keeps the fragments list instance, so backData refills that list and
        // then notifies the adapter.
        adapter=new CommonViewPagerAdapter(getChildFragmentManager(),fragments);
        vpServContent.setAdapter(adapter);
        commonNavigator=new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Until the first successful response the list is empty and no tabs are shown.
                return rootTypes==null?0:rootTypes.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView=new BadgePagerTitleView(context);
                ClipPagerTitleView clipPagerTitleView=new ClipPagerTitleView(context);
                clipPagerTitleView.setText(rootTypes.get(index).getTypeName());
                clipPagerTitleView.setTextColor(getResources().getColor(R.color.black_99));
                clipPagerTitleView.setClipColor(Color.WHITE);
                clipPagerTitleView.setTextSize(DisplayUtil.sp2px(getActivity(),14));
                badgePagerTitleView.setInnerPagerTitleView(clipPagerTitleView);
                // Each title captures its own index, so tapping it moves the pager to the page
                // built for that type.
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vpServContent.setCurrentItem(index);
                    }
                });
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator=new LinePagerIndicator(context);
                float  navigatorHeight = context.getResources().getDimension(R.dimen.dp_30);
                float  borderWidth = UIUtil.dip2px(context, 1);
                // Example: where dp_30 resolves to 90px and 1dp is 3px, the line is 84px tall and
                // offset by 3px, leaving a 3px gap above and below.
                float  lineHeight = navigatorHeight - 2 * borderWidth;
                indicator.setLineHeight(lineHeight - UIUtil.dip2px(context, 0));
                indicator.setRoundRadius(10);
                indicator.setYOffset(borderWidth);
                indicator.setColors(getResources().getColor(R.color.theme_red));
                return indicator;
            }
        });
        idIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(idIndicator,vpServContent);
    }

    @Override
    public void backData(HttpResult<ServerListEntity> entity, int tag) {
        // Only state "1" rebuilds the tabs; any other state shows the response message and keeps
        // the current tabs.
        if("1".equals(entity.getState())){
            rootTypes.clear();
            ServerListEntity.SeverTypes all=new ServerListEntity.SeverTypes();
            all.setTypeName("全部");
            // The empty id is passed to that tab's page in the same way as a real type's id.
            all.setId("");
            rootTypes.add(all);
            if(entity.getData().getServiceTypeList()!=null){
                rootTypes.addAll(entity.getData().getServiceTypeList());
            }
            fragments.clear();
            // Each page receives its SeverTypes entry as the "data" argument, in rootTypes order.
            for(int i=0;i<rootTypes.size();i++){
                ServManageListFrament frament=new ServManageListFrament();
                Bundle bundle=new Bundle();
                bundle.putSerializable("data",rootTypes.get(i));
                frament.setArguments(bundle);
                fragments.add(frament);
            }
            // The navigator is notified before the pager adapter so both show the same count once
            // the lists have been replaced.
            commonNavigator.notifyDataSetChanged();
            adapter.notifyDataSetChanged();
        }else{
            ToastUtils.showToast(entity.getMsg(),100);
        }
    }
}
