/*
 * Handles the server reply to a reward claim: the progress dialog is dismissed on both reply and
 * timeout. On success the castle info is applied, and the owner's mail report, if there is one, is
 * rebuilt with is_acquired set so the claim state can refresh.
 */
package app.ui.window;

import app.city.GameSync;
import app.network.ProtobufClient.ResponseCallback;
import com.syvalia.android.feedback.ProgressDialogManager;
import com.syvalia.protobuf.AcquireRewardResponse;
import com.syvalia.protobuf.Msg;

import java.lang.reflect.Field;

class AcquireRewardCallback extends ResponseCallback {
    final RewardClaimListener owner;

    AcquireRewardCallback(RewardClaimListener owner) {
        this.owner = owner;
    }

    @Override
    public void onPush(Field field, Msg response) {
        ProgressDialogManager.cancelProgressDialog();

        try {
            // The payload is read by reflection from the given field of the message, and
            // reflection failures are only printed.
            AcquireRewardResponse resp = (AcquireRewardResponse)field.get(response);
            if (resp.success) {
                GameSync.applyCastleInfo(resp.castleInfo);
                if (owner.owner.mailReport != null) {
                    owner.owner.mailReport = owner.owner.mailReport.newBuilder()
                            .is_acquired(true)
                            .build();
                    owner.owner.updateClaimState();
                }
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTimeOut(Field field, Msg response) {
        super.onTimeOut(field, response);
        ProgressDialogManager.cancelProgressDialog();
    }
}
