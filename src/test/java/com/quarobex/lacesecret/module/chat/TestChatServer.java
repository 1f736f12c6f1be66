package com.quarobex.lacesecret.module.chat;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.chat.ChatManager;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Test side of the chat server: start() runs src/test/prosody/start.sh (Debian's prosody on
 * 127.0.0.1:5222, XMPP host 127.0.0.1, started once) and registers the accounts, each with its
 * name as password. A Colleague is a second chat client, signed in as another user.
 */
public final class TestChatServer {

    private TestChatServer() {
    }

    public static void start(String... users) throws Exception {
        List<String> command = new ArrayList<>(Arrays.asList("bash", "src/test/prosody/start.sh"));
        command.addAll(Arrays.asList(users));
        if (new ProcessBuilder(command).inheritIO().start().waitFor() != 0) {
            throw new IllegalStateException("the chat server did not start (src/test/prosody/start.sh)");
        }
    }

    /** Stops the running server (by the pid it wrote) and waits until it is gone. */
    public static void stop() throws Exception {
        String pid = "$(cat ${PROSODY_RUN:-/tmp/lacesecret-prosody}/prosody.pid)";
        new ProcessBuilder("bash", "-c", "kill " + pid + "; while kill -0 " + pid + " 2>/dev/null; do sleep 0.1; done")
                .inheritIO().start().waitFor();
    }

    public static class Colleague {
        public final XMPPTCPConnection connection;
        /** Bodies of the messages received, in order. */
        public final List<String> received = new CopyOnWriteArrayList<>();

        public Colleague(String user) throws Exception {
            connection = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                    .setHost("127.0.0.1").setPort(5222).setServiceName("127.0.0.1")
                    .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled).build());
            connection.connect();
            connection.login(user, user);
            ChatManager.getInstanceFor(connection).addChatListener((chat, createdLocally) -> chat.addMessageListener((c, message) -> {
                if (message.getBody() != null) {
                    received.add(message.getBody());
                }
            }));
        }

        public void send(String toUser, String body) throws Exception {
            ChatManager.getInstanceFor(connection).createChat(toUser + "@127.0.0.1").sendMessage(body);
        }
    }
}
