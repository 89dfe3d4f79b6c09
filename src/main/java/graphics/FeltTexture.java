package graphics;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.Random;

// A tile of the given colour with a fine felt-like grain: each pixel's brightness
// is varied a little at random, with short horizontal and vertical fibres.
public class FeltTexture extends BufferedImage {
	
	public FeltTexture(int width,int height,Color colour) {
		super(width,height,BufferedImage.TYPE_INT_ARGB);
		
		Random rng = new Random(width*31 + height);
		float[] grain = new float[width*height];
		for (int n=0; n<grain.length; n++)
			grain[n] = rng.nextFloat() - 0.5f;
		
		for (int y=0; y<height; y++) {
			for (int x=0; x<width; x++) {
				// mix the pixel's own grain with its neighbours' along a fibre, wrapping so that tiles join
				float fibre = (x+y)%2 == 0 ? grain[y*width + (x+1)%width] : grain[((y+1)%height)*width + x];
				float shade = 1.0f + 0.08f*grain[y*width + x] + 0.06f*fibre;
				int r = Math.min(255,(int) (colour.getRed()*shade));
				int g = Math.min(255,(int) (colour.getGreen()*shade));
				int b = Math.min(255,(int) (colour.getBlue()*shade));
				setRGB(x,y,new Color(r,g,b,colour.getAlpha()).getRGB());
			}
		}
	}
}
