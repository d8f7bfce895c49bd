package standin.server;

import com.syvalia.protobuf.Msg;
import com.syvalia.protobuf.ServerException;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.http.DefaultFullHttpResponse;
import io.netty.handler.codec.http.FullHttpRequest;
import io.netty.handler.codec.http.FullHttpResponse;
import io.netty.handler.codec.http.HttpHeaderNames;
import io.netty.handler.codec.http.HttpHeaderValues;
import io.netty.handler.codec.http.HttpMethod;
import io.netty.handler.codec.http.HttpObjectAggregator;
import io.netty.handler.codec.http.HttpResponseStatus;
import io.netty.handler.codec.http.HttpServerCodec;
import io.netty.handler.codec.http.HttpUtil;
import io.netty.handler.codec.http.HttpVersion;
import io.netty.handler.codec.http.websocketx.BinaryWebSocketFrame;
import io.netty.handler.codec.http.websocketx.WebSocketServerProtocolHandler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.HexFormat;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the game server: one port on loopback (default 8082, as GameConfig.SERVER_PORT) serves the
 * client's WebSocket (one Msg per binary frame, replies carry the request's index, pushes carry none) and HTTP POST "/"
 * (one Msg each way), for one player kept in memory. With a CSV folder (second argument) it also serves
 * GET /csv/<version>/<name> from it and announces that folder's csv_md5 in the PreLogin reply; made the client's HTTP
 * proxy (a test's http.proxyHost) it serves the data's full URLs http://<host>/csv/<name> (hot-sale images) from it too,
 * and as the client's CDN the archives of the assets the action mode downloads (GET /fps/gun/<name>.zip) from the
 * asset folder that holds that CSV folder.
 */
public class StandInServer {
    public static final int PORT = 8082;
    /** The lowest client version that may log in; the client sends 8. */
    public static int minClientVersion = 8;
    /** The level of the player's stronghold when the server starts (the HUD's ranking and alert buttons show from 3). */
    public static int strongholdLevel = 1;
    /** Whether the player starts at the newbie tutorial's beginning (every step to do) rather than past it. */
    public static boolean newPlayerTutorial;
    /** Whether the player holds the wonder's fortress commander title, and so appoints its other titles. */
    public static boolean fortressCommander;
    /** Buildings (level 1) the player's castle has besides the usual ones when the server starts. */
    public static com.syvalia.protobuf.BuildingType[] moreBuildings = {};

    final Player player;
    private EventLoopGroup group;
    private Channel server;
    private Channel session;

    public StandInServer(File csvDir) {
        player = new Player(csvDir);
        player.push = m -> {
            if (session != null && session.isActive()) send(session, m);
        };
    }

    public StandInServer() {
        this(null);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        new StandInServer(args.length > 1 ? new File(args[1]) : null).start(port);
        System.out.println("stand-in server on 127.0.0.1:" + port);
    }

    public void start(int port) throws InterruptedException {
        group = new NioEventLoopGroup(1);
        final Handler handler = new Handler();
        server = new ServerBootstrap().group(group).channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline().addLast(new HttpServerCodec(), new HttpObjectAggregator(1 << 20), handler,
                                new WebSocketServerProtocolHandler("/", null, true, 1 << 20, false, true));
                    }
                }).bind(InetAddress.getLoopbackAddress(), port).sync().channel();
        // marches reach their ends in time, not at the client's next request (one thread with the requests)
        group.scheduleAtFixedRate(player::settleMarches, 1, 1, TimeUnit.SECONDS);
    }

    public void stop() {
        if (server != null) {
            server.close().syncUninterruptibly();
            group.shutdownGracefully(0, 1, TimeUnit.SECONDS).syncUninterruptibly();
            server = null;
        }
    }

    private void send(Channel ch, Msg msg) {
        ch.writeAndFlush(new BinaryWebSocketFrame(Unpooled.wrappedBuffer(msg.encode())));
    }

    private static Msg exception(String reason) {
        return new Msg.Builder().serverException(new ServerException(reason)).build();
    }

    private void onFrame(Channel ch, Msg in) {
        if (in.loginRequest != null) {
            if (session != null && session != ch && session.isActive()) {
                send(session, exception("login by another ws!"));
            }
            session = ch;
        } else if (in.preLoginRequest == null && in.heartBeat == null && ch != session) {
            send(ch, exception("did not login!"));
            return;
        }
        Msg out = player.handle(in);
        if (out != null && in.index != null) {
            send(ch, out.newBuilder().index(in.index).build());
        }
    }

    private void onHttp(ChannelHandlerContext ctx, FullHttpRequest req) throws Exception {
        byte[] body = null;
        HttpResponseStatus status = HttpResponseStatus.NOT_FOUND;
        if (req.method().equals(HttpMethod.POST)) {
            Msg out = player.handle(Msg.ADAPTER.decode(ByteBufUtil.getBytes(req.content())));
            body = out == null ? new byte[0] : out.encode();
            status = HttpResponseStatus.OK;
        } else if (req.uri().replaceFirst("^http://[^/]*", "").startsWith("/csv/") && player.csvDir != null) { // as the client's proxy the URL is whole
            File file = new File(player.csvDir, req.uri().substring(req.uri().lastIndexOf('/') + 1));
            if (file.isFile()) {
                body = Files.readAllBytes(file.toPath());
                status = HttpResponseStatus.OK;
            }
        } else if (req.uri().endsWith(".zip") && player.csvDir != null) {
            body = archive(new File(player.csvDir.getParentFile(), req.uri().replaceFirst("^(http://[^/]*)?/", "").replaceFirst("\\.zip$", "")));
            if (body != null) status = HttpResponseStatus.OK;
        }
        FullHttpResponse res = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1, status,
                body == null ? Unpooled.EMPTY_BUFFER : Unpooled.wrappedBuffer(body));
        res.headers().set(HttpHeaderNames.CONTENT_TYPE, HttpHeaderValues.APPLICATION_OCTET_STREAM);
        HttpUtil.setContentLength(res, res.content().readableBytes());
        if (HttpUtil.isKeepAlive(req)) {
            ctx.writeAndFlush(res);
        } else {
            ctx.writeAndFlush(res).addListener(ChannelFutureListener.CLOSE);
        }
    }

    /**
     * The CDN's archive of an asset the action mode downloads (a gun's model, fps/gun/<name>): the asset folder's files
     * of that name (<name>.g3db, <name>_*.jpg) and the list of their SHA-1s the client checks, <name>_checksum; null
     * where there are none.
     */
    static byte[] archive(File asset) throws Exception {
        File[] files = asset.getParentFile().listFiles((dir, f) -> f.startsWith(asset.getName() + ".") || f.startsWith(asset.getName() + "_"));
        if (files == null || files.length == 0) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder checksums = new StringBuilder();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (File f : files) {
                byte[] data = Files.readAllBytes(f.toPath());
                zip.putNextEntry(new ZipEntry(f.getName()));
                zip.write(data);
                checksums.append(f.getName()).append(' ').append(sha1(data)).append('\n');
            }
            zip.putNextEntry(new ZipEntry(asset.getName() + "_checksum"));
            zip.write(checksums.append("end\n").toString().getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }

    /** The data's SHA-1, in lower-case hex. */
    static String sha1(byte[] data) throws Exception {
        return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-1").digest(data));
    }

    @ChannelHandler.Sharable
    private class Handler extends ChannelInboundHandlerAdapter {
        @Override
        public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
            if (msg instanceof FullHttpRequest req
                    && !req.headers().containsValue(HttpHeaderNames.UPGRADE, HttpHeaderValues.WEBSOCKET, true)) {
                try {
                    onHttp(ctx, req);
                } finally {
                    req.release();
                }
            } else if (msg instanceof BinaryWebSocketFrame frame) {
                try {
                    onFrame(ctx.channel(), Msg.ADAPTER.decode(ByteBufUtil.getBytes(frame.content())));
                } finally {
                    frame.release();
                }
            } else {
                ctx.fireChannelRead(msg);
            }
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
            cause.printStackTrace();
        }
    }
}
