/*
 * Completion callback run at the end of a FadeActor fade: it settles SHOWING into shown and HIDING
 * into hidden, and leaves any other state unchanged.
 */
package app.ui.building;

class StateRunner implements Runnable {
        final FadeActor owner;

        StateRunner(FadeActor owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            switch (owner.state) {
                case FadeActor.STATE_SHOWING:
                    owner.setShownState();
                    break;
                case FadeActor.STATE_HIDING:
                    owner.setHiddenState();
                    break;
            }
        }
    }
