package app.game.api;

class AcceptAllFilter implements RequestSender.RequestFilter {
    final NewbieGuideApi owner;

    AcceptAllFilter(NewbieGuideApi owner) {
        this.owner = owner;
    }

    @Override
    public boolean accept(String request) {
        return true;
    }
}
