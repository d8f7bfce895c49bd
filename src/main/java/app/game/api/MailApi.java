/*
 * Sends mail requests and routes each reply to a MailListener through a per-operation callback.
 * Every operation fills the same mailRequest field of Msg. That field is in
 * ProtobufClient.mailFields, so several mail requests can be pending at once without dropping each
 * other's callbacks, unlike other request types. Operations that take a list send one request
 * holding all the mails, and an empty list still sends a request with no mails. delete also
 * records in GameSync.mailState which mail types have been deleted.
 */
package app.game.api;

import app.city.GameSync;
import app.network.ProtobufClient;
import app.network.ServerConnection;

import com.syvalia.protobuf.AcquireRewardRequest;
import com.syvalia.protobuf.Mail;
import com.syvalia.protobuf.MailRequest;
import com.syvalia.protobuf.MailResponse;
import com.syvalia.protobuf.Msg;

import java.util.ArrayList;

public class MailApi {

    /**
     * Receives the raw MailResponse for every operation; no callback here checks a success flag,
     * so the listener must.
     */
    public abstract static class MailListener {
        public abstract void onResponse(MailResponse response);
    }

    /**
     * Wraps the single mail in a one-element list, because the request carries mails as a repeated
     * field.
     */
    public void compose(Mail mail, MailListener l) {
        ArrayList<Mail> mails = new ArrayList<Mail>();
        mails.add(mail);

        MailRequest.Builder builder = new MailRequest.Builder()
                .requestType(MailRequest.MailRequestType.compose)
                .mails(mails);
        ServerConnection.sendWithCallback(new Msg.Builder()
                .mailRequest(builder.build()).build(), new MailComposeCallback(this, l));
    }

    /**
     * Copies each mail into the builder's own list instead of handing over the caller's list.
     */
    public void markAsRead(ArrayList<Mail> mails, MailListener l) {
        MailRequest.Builder builder = new MailRequest.Builder()
                .requestType(MailRequest.MailRequestType.markAsRead);
        for (Mail mail : mails) {
            builder.mails.add(mail);
        }
        ServerConnection.sendWithCallback(new Msg.Builder()
                .mailRequest(builder.build()).build(), new MailMarkReadCallback(this, l));
    }

    /**
     * Paged load: fromKey is sent as the exclusive starting key, so the reply starts after that
     * mail, and it is routed through MailPageCallback rather than MailLoadCallback.
     */
    public void load(MailRequest.MailLoadType loadType, long fromKey, MailListener l) {
        ServerConnection.sendWithCallback(new Msg.Builder().mailRequest(new MailRequest.Builder()
                .requestType(MailRequest.MailRequestType.load)
                .exclusiveStartingKey(fromKey).loadType(loadType).build()).build(), new MailPageCallback(this, l));
    }

    /**
     * First-page load with no starting key.
     */
    public void load(MailRequest.MailLoadType loadType, MailListener l) {
        ServerConnection.sendWithCallback(new Msg.Builder().mailRequest(new MailRequest.Builder()
                .requestType(MailRequest.MailRequestType.load).loadType(loadType).build()).build(), new MailLoadCallback(this, l));
    }

    /**
     * Sends one mail with its load type so the server can tell which box it belongs to.
     */
    public void read(MailRequest.MailLoadType loadType, Mail mail, MailListener l) {
        ArrayList<Mail> mails = new ArrayList<Mail>();
        mails.add(mail);
        ServerConnection.sendWithCallback(new Msg.Builder().mailRequest(new MailRequest.Builder()
                .requestType(MailRequest.MailRequestType.read).loadType(loadType).mails(mails).build()).build(), new MailReadCallback(this, l));
    }

    /**
     * Varargs form; calling it with no mails sends a star request with an empty list.
     */
    public void star(MailRequest.MailLoadType loadType, MailListener l, Mail... mails) {
        MailRequest.Builder builder = new MailRequest.Builder()
                .requestType(MailRequest.MailRequestType.star);
        for (Mail mail : mails) {
            builder.mails.add(mail);
        }
        ServerConnection.sendWithCallback(new Msg.Builder()
                .mailRequest(builder.build()).build(), new MailStarCallback(this, l));
    }

    public void delete(ArrayList<Mail> mails, MailListener l) {
        MailRequest.Builder builder = new MailRequest.Builder()
                .requestType(MailRequest.MailRequestType.delete);
        for (Mail mail : mails) {
            // Flags only move from false to true here; a report mail sets reportDeleted and a
            // normal mail sets normalDeleted, and mails of other types set neither. The flags are
            // set before the request is sent, regardless of the reply.
            if (!GameSync.mailState.reportDeleted && mail.type == Mail.MailType.report) {
                GameSync.mailState.reportDeleted = true;
            } if (!GameSync.mailState.normalDeleted && mail.type == Mail.MailType.normal) {
                GameSync.mailState.normalDeleted = true;
            }
            builder.mails.add(mail);
        }
        ServerConnection.sendWithCallback(new Msg.Builder()
                .mailRequest(builder.build()).build(), new MailDeleteCallback(this, l));
    }

    /**
     * Uses the caller's callback directly, so that callback receives the whole reply Msg rather
     * than a MailResponse.
     */
    public void acquireReward(Mail mail, ProtobufClient.ResponseCallback callback) {
        AcquireRewardRequest.Builder builder=new AcquireRewardRequest.Builder();
        builder.mail(mail);
        ServerConnection.sendWithCallback(new Msg.Builder().
                acquireRewardRequest(builder.build()).build(), callback);
    }
}
