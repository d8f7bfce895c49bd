/*
 * Runnable that switches the owning timed-offer card between its views each time it runs.
 */
package app.guild.ui;

class RefreshRunnable implements Runnable {
	
	final TimedOfferCard owner;
	
	RefreshRunnable(TimedOfferCard c) {
		owner = c;
	}
	
	@Override
	public void run() {
		owner.toggleView();
	}
	
}
