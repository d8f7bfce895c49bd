package app.city.hud;

/**
 * Runs a delayed call's action on the render thread once its delay has run out.
 */
class CallbackRunner implements Runnable {
    final MainGame owner;
    final MainGame.DelayedCall call;

    CallbackRunner(MainGame owner, MainGame.DelayedCall call) {
        this.owner = owner;
        this.call = call;
    }

    @Override
    public void run() {
        this.call.action.run();
    }
}
