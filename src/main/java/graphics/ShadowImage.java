package graphics;

import java.awt.image.BufferedImage;

// A soft black shadow of the source image's alpha: the alpha is box-blurred over
// 'spread' pixels across and then down, and scaled by 'opacity'.
public class ShadowImage extends BufferedImage {
	
	public ShadowImage(BufferedImage source,int spread,float opacity) {
		super(source.getWidth(),source.getHeight(),BufferedImage.TYPE_INT_ARGB);
		
		int w = getWidth();
		int h = getHeight();
		
		int[] alpha = source.getRGB(0,0,w,h,null,0,w);
		for (int n=0; n<alpha.length; n++)
			alpha[n] >>>= 24;
		
		for (int pass=0; pass<2; pass++) {           // 0: across, 1: down
			int[] blurred = new int[w*h];
			for (int y=0; y<h; y++) {
				for (int x=0; x<w; x++) {
					int sum = 0;
					for (int d=-spread; d<=spread; d++) {
						int xx = (pass == 0) ? x+d : x;
						int yy = (pass == 0) ? y : y+d;
						if (xx >= 0 && xx < w && yy >= 0 && yy < h)
							sum += alpha[yy*w + xx];
					}
					blurred[y*w + x] = sum / (2*spread + 1);
				}
			}
			alpha = blurred;
		}
		
		for (int n=0; n<alpha.length; n++)
			alpha[n] = ((int) (alpha[n]*opacity)) << 24;   // black at the blurred alpha
		setRGB(0,0,w,h,alpha,0,w);
	}
}
