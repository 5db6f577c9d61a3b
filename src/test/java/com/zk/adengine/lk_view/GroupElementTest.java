/*
 * Parses a small XML widget layout into GroupElement trees and checks the results through
 * WidgetContext. It covers named elements and the controls list, absolute positions computed from
 * expressions and variables, and alpha multiplied down the tree. It also covers the active flag,
 * visibility commands, animations driven by the main looper's clock, and failure on malformed
 * input.
 */
package com.zk.adengine.lk_view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Xml;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.time.Duration;

import unnamed.ButtonElement;
import unnamed.WidgetContext;

@RunWith(RobolectricTestRunner.class)
public class GroupElementTest {
    /**
     * The root at (10, 20) with alpha 128 holds panel, whose x reads the offset variable, and
     * asleep, which has active 0. Panel holds one element of each kind and three animations
     * running from 0 to 1000 ms.
     */
    private static final String LAYOUT = "<Group x='10' y='20' alpha='128'>"
            + "<Group name='panel' x='#offset + 5' y='2 * (1 + 2)' alpha='200'>"
            + "  <Image name='icon' x='1' y='1' xfermode='src_in'/>"
            + "  <Text name='label'/><Frame name='frame'/><ImageNumber name='digits'/>"
            + "  <Button name='ok' x='4' y='4' w='10' h='5'/>"
            + "  <Slider name='unlock'/>"
            + "  <PositionAnimation><Position x='0' y='0' time='0'/><Position x='100' y='0' time='1000'/></PositionAnimation>"
            + "  <AlphaAnimation><Alpha a='255' time='0'/><Alpha a='55' time='1000'/></AlphaAnimation>"
            + "  <RotationAnimation><Rotation angle='0' time='0'/><Rotation angle='90' time='1000'/></RotationAnimation>"
            + "</Group>"
            + "<Group name='asleep' active='0'><Image name='ghost'/></Group>"
            + "</Group>";

    /**
     * Moves the parser to the first start tag, then lets the root parse its attributes and
     * children as a Group; the returned boolean is the parse result.
     */
    private static boolean parse(GroupElement root, String xml) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(xml));
        parser.nextTag();
        return root.parseAttributes(parser, "Group");
    }

    @Test
    public void layoutParsesIntoATreeThatFollowsItsGroups() throws Exception {
        WidgetContext context = new WidgetContext();
        GroupElement root = new GroupElement(context);
        assertTrue(parse(root, LAYOUT));

        // The nine named elements are panel, icon, label, frame, digits, ok, unlock, asleep and
        // ghost; the unnamed root is not counted.
        assertEquals(9, context.elementsByName.size());
        GroupElement panel = context.elementsByName.get("panel");
        GroupElement icon = context.elementsByName.get("icon");
        ButtonElement ok = (ButtonElement) context.elementsByName.get("ok");
        // Only the Button and the Slider are controls.
        assertEquals(2, context.controls.size());
        assertTrue(context.controls.contains(ok));
        assertTrue(context.controls.contains(context.elementsByName.get("unlock")));
        assertEquals("src_in", ((ImageElement) icon).getXfermode());

        // Positions are absolute, and follow the variables their expressions read.
        assertEquals(16f, icon.getX(), 0f);
        assertEquals(27f, icon.getY(), 0f);
        // Setting offset to 10 moves panel's x to 25, so icon is at 26 and ok, with its width of
        // 10, spans 29 to 39.
        context.setVariable("offset", "10");
        assertEquals(26f, icon.getX(), 0f);
        assertEquals(29f, ok.getBounds().left, 0f);
        assertEquals(39f, ok.getBounds().right, 0f);

        // Alpha multiplies down the tree: 200 * 128/255 rounds to 100.
        assertEquals(100f, panel.getAlpha(), 0f);
        // icon sets no alpha of its own, so it takes panel's 100 unchanged.
        assertEquals(100f, icon.getAlpha(), 0f);

        // The active flag hides a subtree.
        assertEquals(0f, context.elementsByName.get("ghost").getVisibility(), 0f);
        assertEquals(1f, icon.getVisibility(), 0f);
    }

    @Test
    public void visibilityAndAnimationCommandsReachTheSubtree() throws Exception {
        WidgetContext context = new WidgetContext();
        GroupElement root = new GroupElement(context);
        assertTrue(parse(root, LAYOUT));
        GroupElement panel = context.elementsByName.get("panel");
        GroupElement icon = context.elementsByName.get("icon");
        GroupElement slider = context.elementsByName.get("unlock");

        // toggle hides panel and everything under it and writes 0.0 to panel.visibility in the
        // context; a second toggle writes 1.0.
        panel.onVisibilityCommand("toggle");
        assertEquals(0f, icon.getVisibility(), 0f);
        assertEquals(0f, slider.getVisibility(), 0f);
        assertEquals("0.0", context.getVariable("panel.visibility"));
        panel.onVisibilityCommand("toggle");
        assertEquals(1f, icon.getVisibility(), 0f);
        assertEquals("1.0", context.getVariable("panel.visibility"));
        panel.onVisibilityCommand("false");
        // After false hides the panel, the unknown command maybe leaves it hidden; true then shows
        // it again.
        panel.onVisibilityCommand("maybe");
        assertEquals(0f, panel.getVisibility(), 0f);
        panel.onVisibilityCommand("true");
        assertEquals(1f, slider.getVisibility(), 0f);

        // Shown again, the panel plays its animations on the widget's clock.
        panel.onAnimationCommand("stop");
        panel.startAnimations();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // At 500 ms into the 1000 ms animations, x has moved at most 50 of its 100 and rotation at
        // most 45 of its 90; the lower bounds leave some slack.
        float movedX = icon.getX() - 16;
        assertTrue("moved " + movedX, movedX > 40 && movedX <= 50);
        assertTrue(panel.getRotation() > 36 && panel.getRotation() <= 45);
        assertTrue(panel.getAlpha() < 100);

        // After stop, 300 ms more leave x where it was; play then resumes the motion.
        panel.onAnimationCommand("stop");
        float stoppedX = icon.getX();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(stoppedX, icon.getX(), 0f);
        panel.onAnimationCommand("play");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(icon.getX() > stoppedX);
    }

    @Test
    public void malformedDocumentFailsToParse() throws Exception {
        WidgetContext context = new WidgetContext();
        // An Image with no closing tag, and an x expression ending in +, each make the parse
        // return false; the failed parse leaves no element named a in the context.
        assertFalse(parse(new GroupElement(context), "<Group><Image name='a'></Group>"));
        assertFalse(parse(new GroupElement(context), "<Group x='1 +'></Group>"));
        assertNull(context.elementsByName.get("a"));
    }
}
