/*
 * Fail-reason handler used by NewbieGuideApi that returns true for every request string, whatever
 * it contains.
 */
package app.game.api;

class AcceptAllFilter implements RequestSender.FailReasonHandler {
    final NewbieGuideApi owner;

    AcceptAllFilter(NewbieGuideApi owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleFailReason(String request) {
        return true;
    }
}
