/*
 * Inflates a view stub into a tappable entry that logs an analytics event and opens the add-car
 * screen when the access check passes. The constructor inflates the stub and wires the click right
 * away, and setContentVisible later shows or hides the whole entry.
 */
package app.home;

import android.view.View;
import android.view.ViewStub;

import com.dravetix.xiche.base.activity.BaseActivity;
import com.dravetix.xiche.business.car.AddCarActivity;
import com.umeng.analytics.MobclickAgent;

import app.net.PermissionTips;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AddCarEntryView {
   @Nullable
   private final BaseActivity activity;
   @NotNull
   private final ViewStub stub;
   private View contentView;

   public AddCarEntryView(@Nullable BaseActivity activity, @NotNull ViewStub stub) {
      this.activity = activity;
      this.stub = stub;
      // A ViewStub can be inflated only once, so a second instance built on the same stub would
      // fail here.
      this.contentView = this.stub.inflate();
      setupClick();
   }

   private final void setupClick() {
      // With no activity, no listener is attached and taps on the entry do nothing.
      if (this.activity == null) {
         return;
      }

      if (this.contentView != null) {
         this.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
               MobclickAgent.onEvent(AddCarEntryView.this.getActivity(), "home_car_add");
               // The event is logged before this check, so it is counted even when access is
               // refused and the screen does not open.
               if (PermissionTips.checkAccess(AddCarEntryView.this.getActivity())) {
                  AddCarActivity.startActivity(AddCarEntryView.this.getActivity(), null);
               }

            }
         });
      }

   }

   @Nullable
   public final BaseActivity getActivity() {
      return activity;
   }

   @NotNull
   public final ViewStub getStub() {
      return this.stub;
   }

   public final void setContentVisible(boolean visible) {
      this.contentView.setVisibility(visible ? View.VISIBLE : View.GONE);
   }
}
