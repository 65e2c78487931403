package com.arthenica.ffmpegkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for ffmpeg-kit's FFmpegKit: runs each command with the host's ffmpeg program
 * (/usr/bin/ffmpeg, or the system property "ffmpeg.path") on its own thread, hands its output
 * lines and progress to the log/statistics callbacks and the finished session, with ffmpeg's exit
 * code, to the complete callback. cancel stops the running process(es).
 */
public final class FFmpegKit {
    private static final AtomicLong NEXT_ID = new AtomicLong(1);
    private static final Map<Long, FFmpegSession> RUNNING = new ConcurrentHashMap<>();
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");

    private FFmpegKit() {
    }

    public static FFmpegSession executeAsync(String command, FFmpegSessionCompleteCallback completeCallback) {
        return executeAsync(command, completeCallback, null, null);
    }

    public static FFmpegSession executeAsync(String command, FFmpegSessionCompleteCallback completeCallback,
                                             LogCallback logCallback, StatisticsCallback statisticsCallback) {
        final FFmpegSession session = new FFmpegSession(NEXT_ID.getAndIncrement(), splitArguments(command),
                completeCallback, logCallback, statisticsCallback);
        RUNNING.put(session.sessionId, session);
        // Each call starts its own unbounded daemon thread, whereas ffmpeg-kit runs async sessions
        // on a shared pool capped at ten concurrent sessions by default.
        Thread thread = new Thread(() -> run(session), "ffmpeg-session-" + session.sessionId);
        thread.setDaemon(true);
        thread.start();
        return session;
    }

    public static void cancel() {
        for (FFmpegSession session : RUNNING.values()) {
            stop(session);
        }
    }

    public static void cancel(long sessionId) {
        FFmpegSession session = RUNNING.get(sessionId);
        if (session != null) {
            stop(session);
        }
    }

    private static void stop(FFmpegSession session) {
        synchronized (session) {
            session.cancelled = true;
            if (session.process != null) {
                session.process.destroy();
            }
        }
    }

    private static void run(FFmpegSession session) {
        int code;
        try {
            List<String> command = new ArrayList<>();
            command.add(System.getProperty("ffmpeg.path", "/usr/bin/ffmpeg"));
            command.add("-nostdin");
            command.addAll(session.arguments);
            ProcessBuilder builder = new ProcessBuilder(command).redirectErrorStream(true)
                    .redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null")));
            synchronized (session) {
                if (session.cancelled) {
                    throw new InterruptedException("cancelled before start");
                }
                session.process = builder.start();
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(session.process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                if (session.logCallback != null) {
                    // Each output line, with stdout and stderr merged, becomes one log entry with
                    // no level, whereas ffmpeg-kit forwards ffmpeg's own log messages with their
                    // levels.
                    session.logCallback.apply(new Log(session.sessionId, line));
                }
                Matcher m = TIME.matcher(line);
                if (session.statisticsCallback != null && m.find()) {
                    // Only the elapsed time is read from a progress line, so time=00:01:02.50
                    // gives (0*3600 + 1*60 + 2.5) * 1000 = 62500 ms; ffmpeg-kit statistics also
                    // carry frame, size, bitrate and speed.
                    double ms = (Integer.parseInt(m.group(1)) * 3600 + Integer.parseInt(m.group(2)) * 60
                            + Double.parseDouble(m.group(3))) * 1000;
                    session.statisticsCallback.apply(new Statistics(session.sessionId, ms));
                }
            }
            code = session.process.waitFor();
        } catch (Exception e) {
            code = 1;
        }
        session.returnCode = new ReturnCode(session.cancelled ? ReturnCode.CANCEL : code);
        RUNNING.remove(session.sessionId);
        if (session.completeCallback != null) {
            session.completeCallback.apply(session);
        }
    }

    /**
     * Splits a command line into arguments: spaces separate them, text in single or double
     * quotes stays one argument (quotes removed), and a backslash before a quote keeps the quote.
     */
    static List<String> splitArguments(String command) {
        List<String> arguments = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        boolean started = false;
        char quote = 0;
        for (int i = 0; i < command.length(); i++) {
            char c = command.charAt(i);
            if (c == '\\' && i + 1 < command.length() && (command.charAt(i + 1) == '"' || command.charAt(i + 1) == '\'')) {
                current.append(command.charAt(++i));
                started = true;
            } else if (quote != 0) {
                if (c == quote) {
                    quote = 0;
                } else {
                    current.append(c);
                }
            } else if (c == '"' || c == '\'') {
                quote = c;
                started = true;
            } else if (c == ' ') {
                if (started) {
                    arguments.add(current.toString());
                    current.setLength(0);
                    started = false;
                }
            } else {
                current.append(c);
                started = true;
            }
        }
        if (started) {
            arguments.add(current.toString());
        }
        return arguments;
    }
}
