/*
 * Sets up the scoped rifle like the other guns and adds aim hooks. Weapon.update calls onAimStart
 * once the Aimed state is reached, which hides the gun model and shows the overlay. It calls
 * onAimEnd when leaving Aimed for a non-aimed state, which undoes both.
 */
package app.weapon;

import app.city.hud.SoundPlayer;
import app.fps.FpsResources;
import app.ui.hud.QuadrantOverlay;
import app.zombie.Player;

import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.math.Quaternion;

public class ScopedRifle extends Weapon {
    public ScopedRifle(Player _player, app.config.table.Weapon _stats, ModelInstance _model, FpsResources res) {
        super(_player, _stats, _model);
        // Uses the same 5-frame zoom-out span as the rifle for an aimed reload.
        uploadFrames = 5;
        // 这里的offset也是修正用的
        offsetX = -0.022f; // 步枪模型实际上不在那么尖 左偏
        offsetY = -0.073f; // 步枪模型实际上不在那么下面 上
        offsetZ = 0.107f; // 步枪模型不在那么前面一点 这是绝对的

        animation = res.miaoZhunFireAnim;
        animated = false;
        localTransform.set(new Quaternion().setEulerAngles(0f, 0f, 0f));
        // 要是没变换这些装饰品的位置肯定不对
        localTransform.setTranslation(-1.6f, 5.1f, 25f);
        // 渲染武器用的模型
        viewModel = new ModelInstance(res.miaoZhunFireModel);
    }

    // 播放音效
    @Override
    public void playFireSound() {
        SoundPlayer.play("audio/fps/scar_h_shoot.ogg");
    }

    @Override
    public void playReloadSound() {
        SoundPlayer.play("audio/fps/gun_reload.ogg");
    }

    @Override
    public void onAimStart() {
        super.onAimStart();
        // This only hides rendering; update and placeModel keep running.
        visible = false;
        QuadrantOverlay.show();
    }

    @Override
    public void onAimEnd() {
        super.onAimEnd();
        visible = true;
        QuadrantOverlay.hide();
    }
}
