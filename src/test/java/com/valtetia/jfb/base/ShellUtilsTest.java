package com.valtetia.jfb.base;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ShellUtilsTest {

    @Test(timeout = 20000)
    public void aCommandWithMoreOutputThanAPipeHoldsEndsWithAllOfIt() {
        ShellUtils.CommandResult result = ShellUtils.runCommand("seq 100000 130000; seq 100000 130000 >&2", false, true);

        assertEquals(0, result.exitCode);
        assertEquals(30001 * 6, result.successMsg.length());
        assertEquals(30001 * 6, result.errorMsg.length());
        assertTrue(result.successMsg.endsWith("129999130000"));
    }
}
