/*
 * Inflates a violation card from a view stub and sends taps on its left, right and left-flag areas
 * to actions the caller sets. bind stores the car and shows the flag bubble unless the plate saved
 * under the cache key matches the car's plate. Tapping the flag saves that plate, so later binds
 * of the same car keep the bubble hidden. The bubble shows only when its text is non-empty, so
 * setLeftFlagText should run before bind.
 */
package app.home;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.dravetix.xiche.R;
import com.dravetix.xiche.base.activity.BaseActivity;
import com.dravetix.xiche.business.car.javabean.res.LoveCarData;
import com.umeng.analytics.MobclickAgent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.callback.Action;

import app.net.CacheUtils;

public final class ViolationCardView {
   /**
    * Runs after a flag tap, but only while a car is bound.
    */
   @Nullable
   private Action leftFlagAction;
   @Nullable
   private Action leftAction;
   @Nullable
   private Action rightAction;
   @NotNull
   private final BaseActivity activity;
   @NotNull
   private final ViewStub stub;
   private final View contentView;
   private final View viewLeft;
   private final View viewRight;
   private final TextView tvLeftFlag;
   private final View viewLeftFlag;
   private final Group groupLeftFlag;
   /**
    * Set by bind; while null, flag taps are ignored.
    */
   private LoveCarData loveCarData;

   public ViolationCardView(@NotNull BaseActivity activity, @NotNull ViewStub stub) {
      this.activity = activity;
      this.stub = stub;
      this.contentView = this.stub.inflate();

      this.viewLeft = this.contentView.findViewById(R.id.view_left);
      this.viewRight = this.contentView.findViewById(R.id.view_right);
      this.tvLeftFlag = this.contentView.findViewById(R.id.tv_left_flag);
      this.viewLeftFlag = this.contentView.findViewById(R.id.view_left_flag);
      this.groupLeftFlag = this.contentView.findViewById(R.id.group_left_flag);
      this.viewLeft.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            Action action = ViolationCardView.this.getLeftAction();
            if (action != null) {
               action.invoke();
            }

         }
      });
      this.viewRight.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            Action action = ViolationCardView.this.getRightAction();
            if (action != null) {
               action.invoke();
            }

         }
      });
      this.viewLeftFlag.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            // Without a prior bind with a non-null car, the flag tap logs nothing and runs no
            // action.
            if (ViolationCardView.this.loveCarData != null) {
               MobclickAgent.onEvent(ViolationCardView.this.getActivity(), "home_peccancy_perfect_bubble");
               if (ViolationCardView.this.loveCarData != null) {
                  // Saving the plate means the next bind with this plate leaves the bubble hidden.
                  CacheUtils.putString("SHOWHITVIOLATETAGBYADD", ViolationCardView.this.loveCarData.getPlateNumber());
               }

               Action action = ViolationCardView.this.getLeftFlagAction();
               if (action != null) {
                  action.invoke();
               }

            }
         }
      });
   }

   /**
    * Hides the bubble first and then shows it only for a non-empty plate that differs from the
    * saved one. With "A" saved, binding plate "B" shows it, while plate "A", an empty plate or a
    * null car leaves it hidden.
    */
   public final void bind(@Nullable LoveCarData loveCarData) {
      this.loveCarData = loveCarData;
      this.setLeftFlagVisible(false);
      if (loveCarData != null && !TextUtils.isEmpty(loveCarData.getPlateNumber())) {
         String savedPlate = CacheUtils.getString("SHOWHITVIOLATETAGBYADD");

         if (!TextUtils.equals(savedPlate, loveCarData.getPlateNumber())) {
            this.setLeftFlagVisible(true);
         }
      }

   }

   @Nullable
   public final Action getLeftAction() {
      return this.leftAction;
   }

   public final void setLeftAction(@Nullable Action leftAction) {
      this.leftAction = leftAction;
   }

   @Nullable
   public final Action getLeftFlagAction() {
      return this.leftFlagAction;
   }

   public final void setLeftFlagAction(@Nullable Action leftFlagAction) {
      this.leftFlagAction = leftFlagAction;
   }

   @NotNull
   public final BaseActivity getActivity() {
      return this.activity;
   }

   @Nullable
   public final Action getRightAction() {
      return this.rightAction;
   }

   public final void setRightAction(@Nullable Action rightAction) {
      this.rightAction = rightAction;
   }

   @NotNull
   public final ViewStub getStub() {
      return this.stub;
   }

   public final void setLeftFlagVisible(boolean visible) {
      // A request to show an empty flag is turned into GONE, so an empty bubble never appears.
      if (visible && TextUtils.isEmpty(this.tvLeftFlag.getText())) {
         this.groupLeftFlag.setVisibility(View.GONE);
      } else {
         this.groupLeftFlag.setVisibility(visible ? View.VISIBLE : View.GONE);
      }

   }

   /**
    * Only sets the text and does not recheck visibility, so the new text takes effect at the next
    * bind or setLeftFlagVisible call.
    */
   public final void setLeftFlagText(@Nullable String text) {
      this.tvLeftFlag.setText(text);
   }

   /**
    * GONE also removes the card from layout, so it takes no space.
    */
   public final void setContentVisible(boolean visible) {
      this.contentView.setVisibility(visible ? View.VISIBLE : View.GONE);
   }
}
