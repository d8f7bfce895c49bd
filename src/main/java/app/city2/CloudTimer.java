/*
 * While active, repeatedly asks its CloudLayer to spawn a cloud at one fixed point and velocity.
 * start stores these settings and leaves the timer inactive, trigger activates it, and stop
 * deactivates it.
 */
package app.city2;

public class CloudTimer {

    private float startX;
    private float startY;
    private float elapsed;
    private float delay;
    private float spread;
    private float speedX;
    private float speedY;
    private boolean active;
    private CloudLayer layer;

    public CloudTimer(CloudLayer cloudLayer) {

        this.layer = cloudLayer;
    }

    public void start(float startX, float startY, float delay, float spread, float speedX, float speedY) {
        this.startX = startX;
        this.startY = startY;
        this.delay = delay;
        this.spread = spread;
        this.speedX = speedX;
        this.speedY = speedY;
        this.elapsed = 0;
        this.active = false;

    }
    public void stop()
    {
        this.elapsed = 0;
        this.active = false;
    }
    public void trigger()
    {
        this.elapsed = 0.05f;
        this.active = true;
    }

    /**
     * A cloud spawns each time elapsed passes delay plus spread, and elapsed then drops back to
     * delay. With delay 0, trigger's 0.05 and a spread of 0.15, the first cloud comes after just
     * over 0.1 s and later ones every 0.15 s.
     */
    public void update(float deltaTime) {
        if (!this.active) {
            return;
        }
        this.elapsed += deltaTime;
        if (this.elapsed < this.delay) {
            return;
        }
        if(this.elapsed<=this.delay+this.spread){
            return;
        }
        this.elapsed = this.delay;
        layer.spawnCloud(this.startX, this.startY, this.speedX, this.speedY);

    }
}
