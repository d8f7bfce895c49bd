/*
 * Sets up the handgun on top of Weapon: the muzzle offsets that placeModel turns with the view,
 * the flash model and its animation, the flash's translation from the gun bone, and the fire and
 * reload sounds.
 */
package app.weapon;

import app.city.hud.SoundPlayer;
import app.fps.FpsResources;
import app.zombie.Player;

import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.math.Quaternion;

public class Pistol extends Weapon {
    public Pistol(Player _player, app.config.table.Weapon _stats, ModelInstance _model, FpsResources res) {
        super(_player, _stats, _model);
        // 这里的offset也是修正用的
        offsetX = -0.04f; // 枪模型实际上不在那么尖 左偏(但在瞄射准星上)
        offsetY = -0.093f; // 枪模型实际上不在那么下面 上
        offsetZ = 0.213f; // 枪模型不在那么前面一点 这是绝对的

        animation = res.handgunFireAnim;
        // Because animated is set, updateModel plays the flash through its frames, and fire gives
        // it only a -10 to 10 degree roll.
        animated = true;
        localTransform.set(new Quaternion().setEulerAngles(0f, 0f, 0f));
        // 枪没变换这些装饰品的位置肯定不对
        localTransform.setTranslation(-4f, 7.5f, 8f);
        // 渲染武器用的模型
        viewModel = new ModelInstance(res.handgunFireModel);
    }

    // 播放音效
    @Override
    public void playFireSound() {
        SoundPlayer.play("audio/fps/pistol_shoot.ogg");
    }

    @Override
    public void playReloadSound() {
        SoundPlayer.play("audio/fps/gun_reload.ogg");
    }

}
