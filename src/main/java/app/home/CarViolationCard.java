package app.home;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.dravetix.xiche.R;
import com.dravetix.xiche.base.activity.BaseActivity;
import com.dravetix.xiche.business.car.javabean.res.LoveCarData;
import com.dravetix.xiche.business.violation.entity.res.PeccancyQueryRes;
import com.umeng.analytics.MobclickAgent;

import app.net.CacheUtils;

import app.callback.Action;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CarViolationCard {
  private final View contentView;
  
  private final View viewLeft;
  
  private final View viewRight;
  
  private final TextView tvLeftFlag;
  
  private final TextView tvRightFlag;
  
  private final View viewLeftFlag;
  
  private final View viewRightFlag;
  
  private final Group groupRightFlag;
  
  private final Group groupLeftFlag;
  
  @Nullable
  private Action leftAction;
  
  @Nullable
  private Action rightAction;
  
  @Nullable
  private Action leftFlagAction;
  
  @Nullable
  private Action rightFlagAction;
  
  private final TextView tvViolationNum;
  
  private final TextView tvDeductionDesc;
  
  private final TextView tvFineDesc;
  
  private final TextView tvAnnualInspectionTitle;
  
  private final TextView tvAnnualInspectionDay;
  
  private LoveCarData mLoveCarData;
  
  @NotNull
  private final BaseActivity mActivity;
  
  @NotNull
  private final ViewStub stub;
  
  public CarViolationCard(@NotNull BaseActivity mActivity, @NotNull ViewStub stub) {
    this.mActivity = mActivity;
    this.stub = stub;
    this.contentView = stub.inflate();
    this.viewLeft = this.contentView.findViewById(R.id.view_left);
    this.viewRight = this.contentView.findViewById(R.id.view_right);
    this.tvLeftFlag = this.contentView.findViewById(R.id.tv_left_flag);
    this.tvRightFlag = this.contentView.findViewById(R.id.tv_right_flag);
    this.viewLeftFlag = this.contentView.findViewById(R.id.view_left_flag);
    this.viewRightFlag = this.contentView.findViewById(R.id.view_right_flag);
    this.groupRightFlag = this.contentView.findViewById(R.id.group_right_flag);
    this.groupLeftFlag = this.contentView.findViewById(R.id.group_left_flag);
    this.tvViolationNum = this.contentView.findViewById(R.id.tv_violation_num);
    this.tvDeductionDesc = this.contentView.findViewById(R.id.tv_deduction_desc);
    this.tvFineDesc = this.contentView.findViewById(R.id.tv_fine_desc);
    this.tvAnnualInspectionTitle = this.contentView.findViewById(R.id.tv_annual_inspection_title);
    this.tvAnnualInspectionDay = this.contentView.findViewById(R.id.tv_annual_inspection_day);
    this.viewLeft.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        Action action = CarViolationCard.this.getLeftAction();
        if (action != null)
          action.invoke(); 
      }
    });
    this.viewRight.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        Action action = CarViolationCard.this.getRightAction();
        if (action != null)
          action.invoke(); 
      }
    });
    this.viewLeftFlag.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        LoveCarData loveCarData = CarViolationCard.this.mLoveCarData;
        if (loveCarData != null && loveCarData.getPeccancydetailsbean() != null) {
          MobclickAgent.onEvent(CarViolationCard.this.getActivity(), "home_peccancy_bubble");
          // Remember the violation time so the bubble is not shown again for it
          String key = "SHOWHITVIOLATETAG" + loveCarData.getPlateNumber();
          PeccancyQueryRes.PeccancyDetailsBean peccancyDetailsBean = loveCarData.getPeccancydetailsbean();
          CacheUtils.put(key, peccancyDetailsBean.getPeccancyTime());
          Action action = CarViolationCard.this.getLeftFlagAction();
          if (action != null)
            action.invoke(); 
        } 
      }
    });
    this.viewRightFlag.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        LoveCarData loveCarData = CarViolationCard.this.mLoveCarData;
        if (loveCarData != null) {
          MobclickAgent.onEvent(CarViolationCard.this.getActivity(), "home_inspection_bubble");
          CacheUtils.put("SHOWANNUALREVIEWTAG" + loveCarData.getPlateNumber(), Boolean.TRUE);
          Action action = CarViolationCard.this.getRightFlagAction();
          if (action != null)
            action.invoke(); 
        } 
      }
    });
  }
  
  public final void setData(@Nullable LoveCarData loveCarData) {
    this.mLoveCarData = loveCarData;
    String sumPeccancy;
    if (loveCarData == null || (sumPeccancy = loveCarData.getSumPeccancy()) == null)
      sumPeccancy = "--"; 
    this.tvViolationNum.setText(sumPeccancy);
    String sumDeduction;
    if (loveCarData == null || (sumDeduction = loveCarData.getSumDeduction()) == null)
      sumDeduction = "--"; 
    this.tvDeductionDesc.setText(sumDeduction);
    String sumFine = "--";
    if (loveCarData != null && loveCarData.getSumfine() != null)
      sumFine = loveCarData.getSumfine(); 
    this.tvFineDesc.setText(sumFine);
    setLeftFlagVisible(false);
    setRightFlagVisible(false);
    if (loveCarData != null) {
      if (this.mLoveCarData.getLastInspectionDay() < 0) {
        this.tvAnnualInspectionTitle.setText("年检逾期");
        this.tvAnnualInspectionDay.setText(Integer.toString(-this.mLoveCarData.getLastInspectionDay()));
      } else {
        this.tvAnnualInspectionTitle.setText("距离年检");
        this.tvAnnualInspectionDay.setText(Integer.toString(this.mLoveCarData.getLastInspectionDay()));
      } 
      if (!TextUtils.isEmpty(loveCarData.getSumPeccancy()) && !TextUtils.equals("0", loveCarData.getSumPeccancy()) && loveCarData.isPayable() && !TextUtils.isEmpty(loveCarData.getPlateNumber())) {
        PeccancyQueryRes.PeccancyDetailsBean peccancyDetailsBean = loveCarData.getPeccancydetailsbean();
        // Show the violation bubble only for a violation that has not been seen yet
        String seenPeccancyTime = CacheUtils.getString("SHOWHITVIOLATETAG" + loveCarData.getPlateNumber());
        if (peccancyDetailsBean != null && !TextUtils.equals(seenPeccancyTime, peccancyDetailsBean.getPeccancyTime()))
          setLeftFlagVisible(true); 
      } 
      int lastInspectionDay = loveCarData.getLastInspectionDay();
      if (11 > lastInspectionDay || 30 < lastInspectionDay || TextUtils.isEmpty(loveCarData.getPlateNumber())) {
        CacheUtils.put("SHOWANNUALREVIEWTAG" + loveCarData.getPlateNumber(), Boolean.FALSE);
      } else if (!CacheUtils.getBoolean("SHOWANNUALREVIEWTAG" + loveCarData.getPlateNumber()) && this.groupLeftFlag.getVisibility() != View.VISIBLE) {
        setRightFlagVisible(true);
      } 
    } 
  }
  
  @Nullable
  public final Action getLeftAction() {
    return this.leftAction;
  }
  
  @Nullable
  public final Action getLeftFlagAction() {
    return this.leftFlagAction;
  }
  
  @NotNull
  public final BaseActivity getActivity() {
    return this.mActivity;
  }
  
  @Nullable
  public final Action getRightAction() {
    return this.rightAction;
  }
  
  @Nullable
  public final Action getRightFlagAction() {
    return this.rightFlagAction;
  }
  
  @NotNull
  public final ViewStub getStub() {
    return this.stub;
  }
  
  public final void setLeftAction(@Nullable Action action) {
    this.leftAction = action;
  }
  
  public final void setLeftFlagAction(@Nullable Action action) {
    this.leftFlagAction = action;
  }
  
  public final void setLeftFlagVisible(boolean visible) {
    if (visible && TextUtils.isEmpty(this.tvLeftFlag.getText())) {
      this.groupLeftFlag.setVisibility(View.GONE);
      return;
    } 
    this.groupLeftFlag.setVisibility(visible ? View.VISIBLE : View.GONE);
  }
  
  public final void setLeftFlagText(@Nullable String text) {
    this.tvLeftFlag.setText(text);
  }
  
  public final void setRightAction(@Nullable Action action) {
    this.rightAction = action;
  }
  
  public final void setRightFlagAction(@Nullable Action action) {
    this.rightFlagAction = action;
  }
  
  public final void setRightFlagText(@Nullable String text) {
    this.tvRightFlag.setText(text);
  }
  
  public final void setVisible(boolean visible) {
    this.contentView.setVisibility(visible ? View.VISIBLE : View.GONE);
  }
  
  // The right flag is currently never shown.
  public final void setRightFlagVisible(boolean visible) {}
}
