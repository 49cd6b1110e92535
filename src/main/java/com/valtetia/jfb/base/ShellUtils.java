package com.valtetia.jfb.base;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

/**
 * Usage:
 * <pre>
 * CommandResult: 运行结果
 * result.exitCode  返回值
 * result.successMsg 成功信息
 * result.errorMsg 错误信息
 *
 * ShellUtils.runCommand(command, isRoot);//简单执行shell
 *
 * ShellUtils.runCommand(command, isRoot, true);//执行shell返回执行结果信息
 *
 * ShellUtils.runCommand(commands, isRoot);//同时执行多个shell
 *
 * ShellUtils.runCommand(commands, isRoot, true);//同时执行多个shell
 * </pre>
 *
 */
public class ShellUtils {

    /**
     * Static-only helper; the constructor throws so even reflective instantiation fails.
     */
    private ShellUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 执行shell命令，返回结果信息
     *
     * @param command shell命令
     * @param isRoot  是否是root权限执行
     * @return 返回值和信息的bean
     */
    public static CommandResult runCommand(String command, boolean isRoot) {
        return runCommand(new String[]{command}, isRoot, true);
    }

    /**
     * 执行shell命令，可以选择是否返回结果信息
     *
     * @param command    shell命令
     * @param isRoot     是否是root权限执行
     * @param isNeedResultMsg 是否需要结果信息
     * @return 返回值和信息的bean
     */
    public static CommandResult runCommand(String command, boolean isRoot, boolean isNeedResultMsg) {
        return runCommand(new String[]{command}, isRoot, isNeedResultMsg);
    }

    /**
     * 执行shell命令，返回结果信息
     *
     * @param commands shell命令
     * @param isRoot   是否是root权限执行
     * @return 返回值和信息的bean
     */
    public static CommandResult runCommand(List<String> commands, boolean isRoot) {
        // A null list becomes a null array, which the array overload returns as exit code -1 with
        // null messages.
        return runCommand(commands == null ? null : commands.toArray(new String[]{}), isRoot, true);
    }

    /**
     * 执行shell命令，可以选择是否返回结果信息
     *
     * @param commands        shell命令
     * @param isRoot          是否是root权限执行
     * @param isNeedResultMsg 是否需要结果信息
     * @return 返回值和信息的bean
     */
    public static CommandResult runCommand(List<String> commands, boolean isRoot, boolean isNeedResultMsg) {
        return runCommand(commands == null ? null : commands.toArray(new String[]{}), isRoot, isNeedResultMsg);
    }

    /**
     * 执行shell命令，返回结果信息
     *
     * @param commands shell命令
     * @param isRoot   是否是root权限执行
     * @return 返回值和信息的bean
     */
    public static CommandResult runCommand(String[] commands, boolean isRoot) {
        return runCommand(commands, isRoot, true);
    }

    /**
     * 执行shell命令，可以选择是否返回结果信息
     *
     * @param commands        shell命令
     * @param isRoot          是否是root权限执行
     * @param isNeedResultMsg 是否需要结果信息
     * @return 返回值和信息的bean
     */
    public static CommandResult runCommand(String[] commands, boolean isRoot, boolean isNeedResultMsg) {
        // Stays -1 when commands is null or empty, or when exec or waitFor throws first.
        int result = -1;
        if (commands == null || commands.length == 0) {
            return new CommandResult(result, null, null);
        }

        Process process = null;
        BufferedReader successResult = null;
        BufferedReader errorResult = null;
        StringBuilder successMsg = null;
        StringBuilder errorMsg = null;

        DataOutputStream os = null;
        try {
            // One shell process runs every command in order, so a cd or export in an earlier
            // command affects later ones.
            process = Runtime.getRuntime().exec(isRoot ? "su" : "sh");
            os = new DataOutputStream(process.getOutputStream());
            for (String command : commands) {
                // Null entries are skipped; the rest are sent one per line in the platform default
                // charset.
                if (command == null) {
                    continue;
                }

                os.write(command.getBytes());
                os.writeBytes("\n");
                os.flush();
            }
            // Without exit the shell keeps reading stdin and waitFor never returns.
            os.writeBytes("exit\n");
            os.flush();

            // Both outputs are read while the shell runs, stderr on a thread of its own, so that a
            // full pipe can't stop the shell before it exits; they are kept only if asked for.
            successMsg = new StringBuilder();
            errorMsg = new StringBuilder();
            successResult = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
            errorResult = new BufferedReader(new InputStreamReader(process.getErrorStream(), "UTF-8"));
            final BufferedReader errorLines = errorResult;
            final StringBuilder errorText = errorMsg;
            Thread errorReader = new Thread() {
                @Override
                public void run() {
                    try {
                        String s;
                        while ((s = errorLines.readLine()) != null) {
                            errorText.append(s);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            };
            errorReader.start();
            String s;
            // readLine strips line breaks and lines are appended with no separator, so output
            // "a\nb" comes back as "ab".
            while ((s = successResult.readLine()) != null) {
                successMsg.append(s);
            }
            errorReader.join();
            result = process.waitFor();
        } catch (Exception e) {
            // Failures are only printed; the result still carries whatever exit code and partial
            // messages were gathered.
            e.printStackTrace();
        } finally {
            // Runs on success or failure, closing the streams and destroying the process.
            CloseUtils.closeIO(os, successResult, errorResult);
            if (process != null){
                process.destroy();
            }
        }
        // Both messages are null, not empty, when isNeedResultMsg is false or the run failed
        // before reading.
        return new CommandResult(
                result,
                !isNeedResultMsg || successMsg == null ? null : successMsg.toString(),
                !isNeedResultMsg || errorMsg == null ? null : errorMsg.toString());
    }

    /**
     * exitCode is the shell's exit status, or -1 when nothing ran or waiting failed.
     */
    public static class CommandResult {

        /**
         * 执行结果
         */
        public int    exitCode;
        /**
         * 成功信息
         */
        public String successMsg;
        /**
         * 错误信息
         */
        public String errorMsg;

        public CommandResult(int result, String successMsg, String errorMsg) {
            this.exitCode = result;
            this.successMsg = successMsg;
            this.errorMsg = errorMsg;
        }
    }
}
