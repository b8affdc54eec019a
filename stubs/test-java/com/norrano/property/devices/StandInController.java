/*
 * Stand-in for a network elevator controller (or the face module beside it) on its UDP port, for
 * tests from behind the signature check: the controller protocol is not in this repo,
 * so it reads nothing. It binds 127.0.0.1, keeps every datagram it is sent, and, when told to,
 * answers each one with given bytes, to the address and port the datagram came from.
 */
package com.norrano.property.devices;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One UDP device on 127.0.0.1. Start it with {@link #start(int)} on the port the app sends to
 * (51010 for the controller, 8787 for the face module), point the app at this machine with the
 * setting {@code property.device.host} and {@link #close()} it after use.
 */
public final class StandInController implements AutoCloseable {

    /** The controller's UDP port. */
    public static final int CONTROLLER_PORT = 51010;

    private final DatagramSocket mSocket;
    private final List<byte[]> mReceived = new ArrayList<>();
    private volatile byte[] mAnswer;

    private StandInController(DatagramSocket socket) {
        mSocket = socket;
    }

    /** Binds 127.0.0.1:port and starts listening. */
    public static StandInController start(int port) throws IOException {
        DatagramSocket socket = new DatagramSocket(null);
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
        final StandInController controller = new StandInController(socket);
        Thread listener = new Thread(controller::listen, "stand-in controller " + port);
        listener.setDaemon(true);
        listener.start();
        return controller;
    }

    /** From now on every datagram is answered with these bytes; null answers nothing. */
    public void answerWith(byte[] answer) {
        mAnswer = answer;
    }

    /** Copies of the datagrams received so far, in order. */
    public List<byte[]> received() {
        synchronized (mReceived) {
            return new ArrayList<>(mReceived);
        }
    }

    /** Waits until count datagrams have come (at most timeoutMillis); returns them. */
    public List<byte[]> awaitReceived(int count, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        synchronized (mReceived) {
            while (mReceived.size() < count && System.currentTimeMillis() < end) {
                mReceived.wait(Math.max(1, end - System.currentTimeMillis()));
            }
            return new ArrayList<>(mReceived);
        }
    }

    @Override
    public void close() {
        mSocket.close();
    }

    private void listen() {
        byte[] buffer = new byte[4096];
        while (!mSocket.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                mSocket.receive(packet);
                synchronized (mReceived) {
                    mReceived.add(Arrays.copyOfRange(packet.getData(), packet.getOffset(), packet.getOffset() + packet.getLength()));
                    mReceived.notifyAll();
                }
                byte[] answer = mAnswer;
                if (answer != null) {
                    mSocket.send(new DatagramPacket(answer, answer.length, packet.getSocketAddress()));
                }
            } catch (IOException e) {
                // Closed: the loop ends.
            }
        }
    }
}
