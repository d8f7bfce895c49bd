/*
 * Plays the cloud launch overlay as a state machine. startLaunch moves from none to launch and
 * triggers the cloud timers. LaunchEndTask stops the timers after one second, reverse sends the
 * clouds back, and ShowWindowTask returns the stage to none 1.1 s later. Outside none the stage
 * swallows touches and the back key. In none it neither acts, draws nor consumes input.
 */
package app.city2;

import app.castle.assets.CastleAssets;
import app.city.GameConfig;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.syvalia.android.ChatWindow;

public class LaunchStage extends Stage {

    enum LaunchState {
        none, launch, stop_launch, reverse
    }
    private LaunchState state;
    Runnable finishCallback;
    private CloudLayer layer;
    private Actor startActor;
    private Actor endActor;
    private Runnable launchTask;
    private Runnable showWindowTask;

    public LaunchStage(SpriteBatch spriteBatch, CastleAssets config) {
        super(new StretchViewport(GameConfig.designWidth, GameConfig.designHeight), spriteBatch);
        this.state = LaunchState.none;
        this.layer = new CloudLayer();
        // The culling rectangle reaches 200 units past every edge of the design area.
        this.layer.setCullingArea(new Rectangle(-200,-200,GameConfig.designWidth+400,GameConfig.designHeight+400));
        this.layer.setConfig(config);
        this.addActor(this.layer);

        startActor = new Actor();
        addActor(startActor);
        endActor = new Actor();
        addActor(endActor);
        launchTask = new LaunchEndTask(this);
        showWindowTask = new ShowWindowTask(this);
    }

    @Override
    public void act(float delta){

        switch(this.state){
            case launch:
                // Actors advance only in launch and reverse; in stop_launch the clouds are still
                // drawn but stay frozen until reverse runs.
                super.act(delta);
                break;
            case reverse:
                super.act(delta);
                break;
            default:
                break;
        }
    }
    public void reverse() {
        // Only valid after stopLaunch; calling it during launch or at rest does nothing.
        if (state != LaunchState.stop_launch)
            return;
        state = LaunchState.reverse;
        layer.reverseAll();
        // 1.1 s is longer than the 1.0 s forward run, so the clouds have retraced their paths
        // before the window task resets the stage.
        endActor.addAction(Actions.delay(1.1f,Actions.run(showWindowTask)));
    }
    public void stopLaunch() {
        if (state != LaunchState.launch)
            return;
        state = LaunchState.stop_launch;
        layer.stopAll();
    }
    @Override
    public void draw(){

        switch(this.state){
            case launch:
                super.draw();
                break;
            case stop_launch:
                super.draw();
                break;
            case reverse:
                super.draw();
                break;
            default:
                break;
        }
    }
    @Override
    public boolean keyDown(int keycode){
        if(keycode == Input.Keys.BACK){
            switch(this.state){
                case none:
                    return false;
                default:
                    return true;
            }
        }
        return super.keyDown(keycode);
    }
    @Override
    public boolean touchDown(int i,int i2, int i3, int i4){
        switch(this.state){
            case none:
                return false;
            default:
                return true;
        }
    }
    @Override
    public boolean touchDragged(int i,int i2, int i3){
        switch(this.state){
            case none:
                return false;
            default:
                return true;
        }
    }
    @Override
    public boolean touchUp(int i,int i2, int i3, int i4){
        switch(this.state){
            case none:
                return false;
            default:
                return true;
        }
    }

    public void startLaunch(Runnable runnable) {
        // Restarting from any other state resets first, freeing old clouds and dropping pending
        // delays so an earlier task cannot fire into the new run.
        if (this.state != LaunchState.none) {
            this.reset();
        }
        this.state = LaunchState.launch;
        this.finishCallback = runnable;
        this.layer.triggerAll();
        // The delay counts down only while act advances actors, which happens in the launch state.
        startActor.addAction(Actions.delay(1.0f,Actions.run(launchTask)));
        ChatWindow.sendChatEvent(ChatWindow.ChatEvent.cloud_begin);
    }

    public void reset() {
        this.state = LaunchState.none;
        // Clearing both helper actors cancels any pending end task or window task.
        layer.freeChildren();
        startActor.clearActions();
        endActor.clearActions();
    }
}
