/*
 * Builds a tree of display elements from a layout XML stream and holds one group's transform state
 * for its children. parseAttributes turns this group's attributes into Expression objects, then
 * walks the following tags and hands each known child tag to a handler from the parsers map. Each
 * handler creates the child, lets it parse itself, and links it to this group and to the shared
 * WidgetContext. Children read position, alpha, rotation and visibility back from the group, and
 * each getter folds in the whole parent chain recursively. Changes flow downward: value changes,
 * offsets, extra transforms and commands are passed on to every registered listener, and
 * visibility changes also start or stop this group's animations and sliders.
 */
package com.zk.adengine.lk_view;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

import unnamed.Animation;
import unnamed.AlphaAnimation;
import unnamed.ButtonElement;
import unnamed.CommandListener;
import unnamed.ElementListener;
import unnamed.ElementParser;
import unnamed.Expression;
import unnamed.PositionAnimation;
import unnamed.RotationAnimation;
import unnamed.SliderElement;
import unnamed.WidgetContext;

public class GroupElement implements Expression.ValueListener, ElementListener, CommandListener{
	protected Expression x, y;
	protected Expression width, height;
	protected Expression alpha;
	private Expression rotation, rotationX, rotationY;
	protected Expression visibility;
	private Expression layered;
	protected Expression clip;
	/**
	 * Two separate position adjustments: offsetX/offsetY come from offsetPosition and
	 * animatedX/animatedY from animatePosition. getX and getY add both on top of the expression
	 * value.
	 */
	private float offsetX, offsetY, animatedX;
	protected float animatedY;
	/**
	 * Multiplier in getVisibility. It is read once from the active attribute and later replaced by
	 * setActive, and 0 hides the group whatever visibility says.
	 */
	private float active;
	
	/**
	 * On the 0–255 alpha scale. The constructor sets it to 255, so it leaves getAlpha unchanged
	 * until setExtraAlpha is called.
	 */
	private float extraAlpha;
	private float extraRotation;
	private float extraRotationX, extraRotationY;
	
	private GroupElement parentGroup;
	/**
	 * Children join this list through setParentGroup, and every change on this group is
	 * re-announced to each entry.
	 */
	protected ArrayList<ElementListener> listeners;
	private ArrayList<Animation> animations;
	private ArrayList<SliderElement> sliders;
	private ArrayList<ButtonElement> buttons;
	protected WidgetContext engineUtil;
	
	protected ArrayList<ImageElement> images;
	
	protected Object tag;
	/**
	 * Maps a child tag name to its handler; parseAttributes skips any start tag whose name is not
	 * a key here.
	 */
	protected HashMap<String, ElementParser<XmlPullParser, Void>> parsers;
	
	protected String name;
	
	/**
	 * Protected, so a subclass can override it to add or replace tag handlers before parsing
	 * starts.
	 */
	protected void initParsers() {
		parsers = new HashMap<String, ElementParser<XmlPullParser, Void>>();
		parsers.put("Image", new ElementParser<XmlPullParser, Void>() {
			@Override
			public Void parse(XmlPullParser parser) {
				parseImage(parser);
				return null;
			}
		});
		parsers.put("Frame", new ElementParser<XmlPullParser, Void>() {
			@Override
			public Void parse(XmlPullParser parser) {
				parseFrame(parser);
				return null;
			}
		});
		parsers.put("Text", new ElementParser<XmlPullParser, Void>() {
			@Override
			public Void parse(XmlPullParser parser) {
				parseText(parser);
				return null;
			}
		});
		parsers.put("ImageNumber", new ElementParser<XmlPullParser, Void>() {
			@Override
			public Void parse(XmlPullParser parser) {
				parseImageNumber(parser);
				return null;
			}
		});
		parsers.put("Slider", new ElementParser<XmlPullParser, Void>() {
			@Override
			public Void parse(XmlPullParser parser) {
				parseSlider(parser);
				return null;
			}
		});
		parsers.put("Button", new ElementParser<XmlPullParser, Void>() {
			@Override
			public Void parse(XmlPullParser parser) {
				parseButton(parser);
				return null;
			}
		});
		parsers.put("Group", new ElementParser<XmlPullParser, Void>() {
			@Override
			public Void parse(XmlPullParser parser) {
				parseGroup(parser);
				return null;
			}
		});
		parsers.put("PositionAnimation", new ElementParser<XmlPullParser, Void>() {
			@Override
			public Void parse(XmlPullParser parser) {
				parsePositionAnimation(parser);
				return null;
			}
		});
		parsers.put("AlphaAnimation", new ElementParser<XmlPullParser, Void>() {
			@Override
			public Void parse(XmlPullParser parser) {
				parseAlphaAnimation(parser);
				return null;
			}
		});
		parsers.put("RotationAnimation", new ElementParser<XmlPullParser, Void>() {
			@Override
			public Void parse(XmlPullParser parser) {
				parseRotationAnimation(parser);
				return null;
			}
		});
	}
	
	/**
	 * An animation is kept only if its attributes parse. It then goes both to the engine and to
	 * this group's own list, which is what play, stop and start iterate when visibility or a
	 * command changes.
	 */
	private void parseRotationAnimation(XmlPullParser parser) {
		RotationAnimation rotationAnimation = new RotationAnimation(this);
		if (rotationAnimation.parseAttributes(parser)) {
			engineUtil.addAnimation(rotationAnimation);
			animations.add(rotationAnimation);
		}
	}
	
	private void parseAlphaAnimation(XmlPullParser parser) {
		AlphaAnimation alphaAnimation = new AlphaAnimation(this);
		if (alphaAnimation.parseAttributes(parser)) {
			engineUtil.addAnimation(alphaAnimation);
			animations.add(alphaAnimation);
		}
	}
	
	private void parsePositionAnimation(XmlPullParser parser) {
		PositionAnimation positionAnimation = new PositionAnimation(this);
		if (positionAnimation.parseAttributes(parser)) {
			engineUtil.addAnimation(positionAnimation);
			animations.add(positionAnimation);
		}
	}
	
	/**
	 * Tag and parent are set only after a successful parse, and a named element is also registered
	 * in elementsByName so it can be looked up by name.
	 */
	private void parseImageNumber(XmlPullParser parser) {
		ImageNumberElement imageNumber = new ImageNumberElement(engineUtil);
		if (imageNumber.parseAttributes(parser, "ImageNumber")) {
			imageNumber.setTag(tag);
			imageNumber.setParentGroup(this);
			if (imageNumber.getName() != null) {
				engineUtil.elementsByName.put(imageNumber.getName(), imageNumber);
			}
		}
	}
	
	private void parseFrame(XmlPullParser parser) {
		FrameElement frameElement = new FrameElement(engineUtil);
		if (frameElement.parseAttributes(parser, "Frame")) {
			frameElement.setTag(tag);
			frameElement.setParentGroup(this);
			if (frameElement.getName() != null) {
				engineUtil.elementsByName.put(frameElement.getName(), frameElement);
			}
		}
	}
	
	private void parseButton(XmlPullParser parser) {
		ButtonElement button = new ButtonElement(engineUtil);
		// The parent is set before parsing here, so the button is linked to this group even when
		// parseAttributes fails.
		button.setParentGroup(this);
		if (button.parseAttributes(parser, "Button")) {
			engineUtil.controls.add(button);
			if (button.getName() != null) {
				engineUtil.elementsByName.put(button.getName(), button);
			}
		}
	}
	
	private void registerImage(ImageElement image) {
		image.setTag(tag);
		image.setParentGroup(this);
		if (image.getName() != null) {
			engineUtil.elementsByName.put(image.getName(), image);
		}
	}
	
	/**
	 * Images added here get neither tag nor parent group and are reached only through getImages.
	 */
	private void addImage(ImageElement image) {
		images.add(image);
	}
	
	private void parseImage(XmlPullParser parser) {
		ImageElement imageElement = new ImageElement(engineUtil);
		if (imageElement.parseAttributes(parser, "Image")) {
			// only a layered group keeps plain images (without xfermode) in its own list
			if (layered.getValue() != 1 || !TextUtils.isEmpty(imageElement.getXfermode())) {
				registerImage(imageElement);
			} else {
				addImage(imageElement);
			}
		}
	}
	
	private void parseText(XmlPullParser parser) {
		TextElement textElement = new TextElement(engineUtil);
		if (textElement.parseAttributes(parser, "Text")) {
			textElement.setTag(tag);
			textElement.setParentGroup(this);
			if (textElement.getName() != null) {
				engineUtil.elementsByName.put(textElement.getName(), textElement);
			}
		}
	}
	
	private void parseGroup(XmlPullParser parser) {
		GroupElement group = new GroupElement(engineUtil);
		// The tag is set before parsing because nested handlers read this field while the child
		// group parses its own children.
		group.setTag(tag);
		if (group.parseAttributes(parser, "Group")) {
			group.setParentGroup(this);
			if (group.getName() != null) {
				engineUtil.elementsByName.put(group.getName(), group);
			}
		}
	}
	
	private void parseSlider(XmlPullParser parser) {
		SliderElement slider = new SliderElement(engineUtil);
		if (slider.parseAttributes(parser, "Slider")) {
			engineUtil.controls.add(slider);
			if (slider.getName() != null) {
				engineUtil.elementsByName.put(slider.getName(), slider);
			}
			// Sliders kept here are told "true" or "false" whenever this group's effective
			// visibility changes.
			sliders.add(slider);
		}
	}
	
	/**
	 * The Expression fields stay null until parseAttributes runs, so getters and bindAll must not
	 * be called before it. The parsers map is built here because parseAttributes depends on it.
	 */
	public GroupElement(WidgetContext engineUtil) {
		this.engineUtil = engineUtil;
		listeners = new ArrayList<ElementListener>();
		extraAlpha = 255;
		animations = new ArrayList<Animation>();
		sliders = new ArrayList<SliderElement>();
		buttons = new ArrayList<ButtonElement>();
		images = new ArrayList<ImageElement>();
		initParsers();
	}
	
	/**
	 * Sums up the parent chain recursively. For example, x=10, parent getX 50, offsetX 5 and
	 * animatedX 2 give 67.
	 */
	public float getX() {
		float parentX = 0;
		if (parentGroup != null) {
			parentX = parentGroup.getX();
		}
		return x.getValue() + parentX + offsetX + animatedX;
	}
	
	public float getHeight() {
		return height.getValue();
	}
	
	/**
	 * False while clip is still null, that is, before parseAttributes.
	 */
	public boolean isClipped() {
		return clip != null && clip.getValue() == 1;
	}

	public float getY() {
		float parentY = 0;
		if (parentGroup != null) {
			parentY = parentGroup.getY();
		}
		return y.getValue() + parentY + offsetY + animatedY;
	}
	
	public void addListener(ElementListener listener) {
		listeners.add(listener);
	}
	
	public float getWidth() {
		return width.getValue();
	}
	
	/**
	 * Multiplies the alphas as fractions of 255 and rounds to the nearest whole number. For
	 * example, alpha 200 under a parent at 128 with extraAlpha 255 gives 200·(128/255)+0.5 ≈
	 * 100.9, truncated to 100.
	 */
	public float getAlpha() {
		float parentAlpha = 1f;
		if (parentGroup != null) {
			parentAlpha = parentGroup.getAlpha() / 255f;
		}
		return (int)(alpha.getValue() * parentAlpha * extraAlpha / 255f + 0.5f);
	}
	
	/**
	 * Runs only after the closing tag has been found, so it never runs on a failed parse. layered,
	 * clip and the active value are not bound here.
	 */
	public void bindAll() {
		x.bind(this);
		y.bind(this);
		width.bind(this);
		height.bind(this);
		alpha.bind(this);
		rotation.bind(this);
		rotationX.bind(this);
		rotationY.bind(this);
		visibility.bind(this);
	}
	
	public float getRotation() {
		float parentRotation = 0;
		if (parentGroup != null) {
			parentRotation = parentGroup.getRotation();
		}
		return rotation.getValue() + parentRotation + extraRotation;
	}
	
	public float getRotationX() {
		float parentRotationX = 0;
		if (parentGroup != null) {
			parentRotationX = parentGroup.getRotationX();
		}
		return rotationX.getValue() + parentRotationX + extraRotationX;
	}
	
	public float getRotationY() {
		float parentRotationY = 0;
		if (parentGroup != null) {
			parentRotationY = parentGroup.getRotationY();
		}
		return rotationY.getValue() + parentRotationY + extraRotationY;
	}
	
	/**
	 * A product of the visibility value, every ancestor's visibility and active. Any zero along
	 * the chain yields 0, for example 1·1·0 = 0.
	 */
	public float getVisibility() {
		float parentVisibility = 1;
		if (parentGroup != null) {
			parentVisibility = parentGroup.getVisibility();
		}
		return visibility.getValue() * parentVisibility * active;
	}
	
	public ArrayList<ElementListener> getListeners() {
		return listeners;
	}
	
	/**
	 * Called for bound expressions and by setActive. Every property is forwarded to listeners, and
	 * x, y and visibility also trigger extra work.
	 */
	@Override
	public void onValueChanged(String prop, float oldValue) {
		for (ElementListener elementListener : listeners) {
			elementListener.onChanged(prop);
		}
		if (prop.equals("x") || prop.equals("y")) {
			for (ButtonElement button : buttons) {
				button.refresh();
			}
		}
		if (prop.equals("visibility")) {
			// getVisibility includes ancestors and active, so a group hidden by its parent stops
			// its animations even if its own value is 1.
			if (getVisibility() != 0) {
				playAnimations();
				for (SliderElement slider : sliders) {
					slider.onVisibilityCommand("true");
				}
			} else {
				stopAnimations();
				for (SliderElement slider : sliders) {
					slider.onVisibilityCommand("false");
				}
			}
			if (name != null) {
				// String concatenation of a float, so the value sent looks like "1.0" or "0.0".
				engineUtil.notifyProperty(name + ".visibility", "" + getVisibility());
			}
		}
	}

	@Override
	public void onChanged(String prop) {
		for (ElementListener elementListener : listeners) {
			elementListener.onChanged(prop);
		}
	}

	@Override
	public void setExtraScale(float scaleX, float scaleY) {
	}

	@Override
	public void onVisibilityCommand(String action) {
		if (action.equals("true") || action.equals("false")) {
			visibility.setValue(action.equals("true") ? 1 : 0);
		} else if (action.equals("toggle")) {
			visibility.setValue(visibility.getValue() == 1 ? 0 : 1);
		}
	}

	@Override
	public void onAnimationCommand(String action) {
		if (action.equals("play")) {
			playAnimations();
		} else if (action.equals("stop")) {
			stopAnimations();
		}
	}

	@Override
	public void playAnimations() {
		for (Animation animation : animations) {
			animation.play();
		}
	}

	@Override
	public void stopAnimations() {
		for (Animation animation : animations) {
			animation.stop();
		}
	}

	@Override
	public void startAnimations() {
		for (Animation animation : animations) {
			animation.start();
		}
	}

	@Override
	public void setActive(float val) {
		active = val;
		onValueChanged("visibility", 0);
	}
	
	public void addButton(ButtonElement button) {
		buttons.add(button);
	}

	@Override
	public void offsetPosition(float offsetX, float offsetY) {
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		for (ElementListener listener : listeners) {
			listener.onChanged("x");
			listener.onChanged("y");
		}
		for (ButtonElement button : buttons) {
			button.refresh();
		}
	}

	@Override
	public void animatePosition(float animatedX, float animatedY) {
		this.animatedX = animatedX;
		this.animatedY = animatedY;
		for (ElementListener listener : listeners) {
			listener.onChanged("x");
			listener.onChanged("y");
		}
		for (ButtonElement button : buttons) {
			button.refresh();
		}
	}
	
	@Override
	public void setExtraAlpha(float extraAlpha) {
		this.extraAlpha = extraAlpha;
		for (ElementListener listener : listeners) {
			listener.onChanged("alpha");
		}
	}
	
	@Override
	public void setExtraRotation(float extraRotation) {
		this.extraRotation = extraRotation;
		for (ElementListener listener : listeners) {
			listener.onChanged("rotation");
		}
	}
	
	@Override
	public void setExtraRotationX(float extraRotationX) {
		this.extraRotationX = extraRotationX;
		for (ElementListener listener : listeners) {
			listener.onChanged("rotationX");
		}
	}
	
	@Override
	public void setExtraRotationY(float extraRotationY) {
		this.extraRotationY = extraRotationY;
		for (ElementListener listener : listeners) {
			listener.onChanged("rotationY");
		}
	}
	
	public ArrayList<ImageElement> getImages() {
		return images;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}

	@Override
	public void onCommand(String command) {
		for (ElementListener listener : listeners) {
			if (listener instanceof CommandListener) {
				((CommandListener) listener).onCommand(command);
			}
		}
	}

	@Override
	public WidgetContext getEngineUtil() {
		return engineUtil;
	}
	
	@Override
	public String getName() {
		return name;
	}
	
	/**
	 * parentGroup must be non-null. Registering as its listener lets the parent's changes reach
	 * this group's onChanged, which passes them on to this group's own children.
	 */
	public void setParentGroup(GroupElement parentGroup) {
		this.parentGroup = parentGroup;
		parentGroup.addListener(this);
	}

	@Override
	public void setVisibility(float visibility) {
		this.visibility.setValue(visibility);
	}
	
	/**
	 * Returns true only when the end tag named by terminator is reached. Reaching the end of the
	 * document, or any throwable, returns false, and the parser is then left wherever it stopped.
	 */
	public boolean parseAttributes(XmlPullParser parser, String terminator) {
		try {
			name = parser.getAttributeValue(null, "name");
			
			x = new Expression(engineUtil, "x", parser.getAttributeValue(null,
					"x"), 0, null, true);
			y = new Expression(engineUtil, "y", parser.getAttributeValue(null,
					"y"), 0, null, true);

			// The short attribute name wins, and the long one is used only when the short one is
			// absent; rotation falls back to angle the same way.
			String widthAttr = parser.getAttributeValue(null, "w");
			if (widthAttr == null) {
				widthAttr = parser.getAttributeValue(null, "width");
			}
			width = new Expression(engineUtil, "width", widthAttr, 0, null, true);

			String heightAttr = parser.getAttributeValue(null, "h");
			if (heightAttr == null) {
				heightAttr = parser.getAttributeValue(null, "height");
			}
			height = new Expression(engineUtil, "height", heightAttr, 0, null, true);

			alpha = new Expression(engineUtil, "alpha", parser.getAttributeValue(
					null, "alpha"), 255, null, false);
			
			String rotationAttr = parser.getAttributeValue(null, "rotation");
			if (rotationAttr == null) {
				rotationAttr = parser.getAttributeValue(null, "angle");
			}
			rotation = new Expression(engineUtil, "rotation", rotationAttr, 0, null, false);
			
			rotationX = new Expression(engineUtil, "rotationX", parser.getAttributeValue(
					null, "rotationX"), 0, null, false);
			rotationY = new Expression(engineUtil, "rotationY", parser.getAttributeValue(
					null, "rotationY"), 0, null, false);
			
			// Evaluated once to a plain float instead of being kept as an Expression, so later
			// changes to its source do not update it.
			active = new Expression(engineUtil, "active", parser.getAttributeValue(
					null, "active"), 1, null, false).getValue();
			
			visibility = new Expression(engineUtil, "visibility", parser.getAttributeValue(
					null, "visibility"), 1, null, false);
			
			layered = new Expression(engineUtil, "layered", parser.getAttributeValue(
					null, "layered"), 0, null, false);
			
			clip = new Expression(engineUtil, "clip", parser.getAttributeValue(
					null, "clip"), 0, null, false);
			
			int event;
			// Child handlers advance the same parser through their own subtree, so when one
			// returns the loop continues after that child's end tag.
			while ((event = parser.next()) != XmlPullParser.END_DOCUMENT) {
				if (event == XmlPullParser.START_TAG) {
					ElementParser<XmlPullParser, Void> elementParser = parsers.get(parser.getName());
					if (elementParser != null) {
						elementParser.parse(parser);
					}
				} else if (event == XmlPullParser.END_TAG) {
					// A nested element with the same tag name consumes its own end tag inside its
					// handler, so the match here is this element's closing tag.
					if (parser.getName().equals(terminator)) {
						bindAll();
						return true;
					}
				}
			}
		} catch (Throwable e) {
			// Everything thrown while parsing is caught here, including errors from child
			// handlers, and the method falls through to return false.
			e.printStackTrace();
		}
		return false;
	}
}
