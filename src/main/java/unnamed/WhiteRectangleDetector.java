/*
 * Locates four corner points of a shape of set bits in a bit matrix. It starts from a small square
 * around a point, the image centre by default, and pushes each side outward until all four borders
 * hold no set bit. From each corner of that rectangle it then scans ever longer diagonals inward
 * for the first set bit, and expandCorners shifts the four hits by one pixel. Detection throws
 * LightweightException when the rectangle reaches an image edge, when no side ever meets a set
 * bit, or when a corner scan finds nothing.
 */
package unnamed;

public final class WhiteRectangleDetector {
  private static final int INIT_SIZE=10;
  private final int height;
  private final int width;
  private final int leftInit;
  private final int rightInit;
  private final int upInit;
  private final int downInit;
  private final BitMatrix image;

  public WhiteRectangleDetector(BitMatrix image) throws LightweightException {
    this(image,INIT_SIZE,image.getWidth()/2,image.getHeight()/2);
  }

  public WhiteRectangleDetector(BitMatrix image,int initSize,int x,int y) throws LightweightException {
    this.image=image;
    this.height=image.getHeight();
    this.width=image.getWidth();
    // Example: size 10 around (50, 40) gives left 45, right 55, up 35, down 45; a square that
    // pokes outside the image throws here.
    int halfsize=initSize/2;
    this.leftInit=x-halfsize;
    this.rightInit=x+halfsize;
    this.upInit=y-halfsize;
    this.downInit=y+halfsize;
    if(this.upInit<0||this.leftInit<0||this.downInit>=this.height||this.rightInit>=this.width){
      throw LightweightException.getInstance();
    }
  }

  private Point2D[] expandCorners(Point2D topLeftPoint,Point2D bottomLeftRealPoint,Point2D topRightPoint,Point2D bottomRightPoint){
    float topLeftPointX=topLeftPoint.getXCoord();
    float topLeftPointY=topLeftPoint.getYCoord();
    float bottomLeftPointX=bottomLeftRealPoint.getXCoord();
    float bottomLeftPointY=bottomLeftRealPoint.getYCoord();
    float topRightPointX=topRightPoint.getXCoord();
    float topRightPointY=topRightPoint.getYCoord();
    float bottomRightPointX=bottomRightPoint.getXCoord();
    float bottomRightPointY=bottomRightPoint.getYCoord();
    // The direction of each one-pixel shift depends on whether the first argument, the (right,
    // down) hit, lies left of the image's horizontal midpoint.
    if(topLeftPointX<(float) this.width/2.0f){
      return new Point2D[]{new Point2D(bottomRightPointX-1.0f,bottomRightPointY+1.0f),new Point2D(bottomLeftPointX+1.0f,bottomLeftPointY+1.0f),new Point2D(topRightPointX-1.0f,topRightPointY-1.0f),new Point2D(topLeftPointX+1.0f,topLeftPointY-1.0f)};
    }else{
      return new Point2D[]{new Point2D(bottomRightPointX+1.0f,bottomRightPointY+1.0f),new Point2D(bottomLeftPointX+1.0f,bottomLeftPointY-1.0f),new Point2D(topRightPointX-1.0f,topRightPointY+1.0f),new Point2D(topLeftPointX-1.0f,topLeftPointY-1.0f)};
    }
  }

  /**
   * Checks from..to inclusive: with vertical true the first (x) coordinate varies at fixed y,
   * otherwise y varies at fixed x.
   */
  private boolean hasBlackInRange(int from,int to,int fixedCoordinate,boolean vertical){
    if(vertical){
      for(int i=from;i<=to;i++){
        if(this.image.get(i,fixedCoordinate))return true;
      }
    }else{
      for(int i=from;i<=to;i++){
        if(this.image.get(fixedCoordinate,i))return true;
      }
    }
    return false;
  }

  /**
   * Samples dist rounded points spaced evenly from the start toward the end, leaving out the end
   * point; when dist rounds to 0 the loop is skipped and null comes back.
   */
  private Point2D findBlackPoint(float fromX,float fromY,float toX,float toY){
    int dist=GeometryUtils.roundToInt(GeometryUtils.floatDistance(fromX,fromY,toX,toY));
    float stepX=(toX-fromX)/dist;
    float stepY=(toY-fromY)/dist;
    for(int i=0;i<dist;i++){
      int x=GeometryUtils.roundToInt(fromX+(float)i*stepX);
      int y=GeometryUtils.roundToInt(fromY+(float)i*stepY);
      if(this.image.get(x,y))return new Point2D(x,y);
    }
    return null;
  }

  public Point2D[] detect() throws LightweightException {
    boolean atLeastOneBlackPointFoundOnBorder=false;
    int left=this.leftInit;
    int right=this.rightInit;
    int up=this.upInit;
    int down=this.downInit;
    boolean blackPointFoundOnBorder=true;
    // Each of these four flags records that its side has met a set bit. Until then the side keeps
    // advancing across white lines; afterwards it stops at its first white line. The flags carry
    // over between passes.
    boolean rightTryup=false;
    boolean downTryrigh=false;
    boolean leftTryDown=false;
    boolean sizeExceeded=false;
    boolean upTryleft=false;
    // Grow the rectangle side by side until all four borders are white
    while(blackPointFoundOnBorder){
      blackPointFoundOnBorder=false;
      boolean borderNotWhite=true;
      while((borderNotWhite||!rightTryup)&&right<this.width){
        borderNotWhite=hasBlackInRange(up,down,right,false);
        if(borderNotWhite){
          right++;
          rightTryup=true;
          blackPointFoundOnBorder=true;
        }else if(!rightTryup){
          right++;
        }
      }
      // Reaching the image edge ends the search, and the same check follows each of the other
      // three sides.
      if(right>=this.width){
        sizeExceeded=true;
        break;
      }
      borderNotWhite=true;
      while((borderNotWhite||!downTryrigh)&&down<this.height){
        borderNotWhite=hasBlackInRange(left,right,down,true);
        if(borderNotWhite){
          down++;
          downTryrigh=true;
          blackPointFoundOnBorder=true;
        }else if(!downTryrigh){
          down++;
        }
      }
      if(down>=this.height){
        sizeExceeded=true;
        break;
      }
      borderNotWhite=true;
      while((borderNotWhite||!leftTryDown)&&left>=0){
        borderNotWhite=hasBlackInRange(up,down,left,false);
        if(borderNotWhite){
          left--;
          leftTryDown=true;
          blackPointFoundOnBorder=true;
        }else if(!leftTryDown){
          left--;
        }
      }
      if(left<0){
        sizeExceeded=true;
        break;
      }
      borderNotWhite=true;
      while((borderNotWhite||!upTryleft)&&up>=0){
        borderNotWhite=hasBlackInRange(left,right,up,true);
        if(borderNotWhite){
          up--;
          blackPointFoundOnBorder=true;
          upTryleft=true;
        }else if(!upTryleft){
          up--;
        }
      }
      if(up<0){
        sizeExceeded=true;
        break;
      }
      // Only a pass that moved some side counts; a pass that finds all four borders white ends the
      // loop.
      if(blackPointFoundOnBorder)atLeastOneBlackPointFoundOnBorder=true;

    }

    if(!sizeExceeded&&atLeastOneBlackPointFoundOnBorder){
      // Diagonal length i runs from 1 to the rectangle's width minus one.
      int max=right-left;
      Point2D bottomLeftRealPoint2=null;
      Point2D bottomRightPoint2=null;
      Point2D topRightPoint2=null;
      Point2D bottomRightPoint=null;
      // Each diagonal runs from (left, down-i) to (left+i, down), so the scan fans inward from the
      // (left, down) corner until it meets a set bit.
      for(int i=1;bottomRightPoint==null&&i<max;i++){
        bottomRightPoint=findBlackPoint(left,down-i,left+i,down);
      }
      if(bottomRightPoint==null)throw LightweightException.getInstance();
      // The same scan follows from the (left, up), (right, up) and (right, down) corners; each
      // must find a hit or detection fails.
      for(int i=1;bottomLeftRealPoint2==null&&i<max;i++){
        bottomLeftRealPoint2=findBlackPoint(left,up+i,left+i,up);
      }
      if(bottomLeftRealPoint2==null)throw LightweightException.getInstance();
      for(int i=1;bottomRightPoint2==null&&i<max;i++){
        bottomRightPoint2=findBlackPoint(right,up+i,right-i,up);
      }
      if(bottomRightPoint2==null)throw LightweightException.getInstance();
      for(int i=1;topRightPoint2==null&&i<max;i++){
        topRightPoint2=findBlackPoint(right,down-i,right-i,down);
      }
      if(topRightPoint2==null)throw LightweightException.getInstance();
      // The returned array holds the shifted hits from the (left, up), (left, down), (right, up)
      // and (right, down) scans, in that order.
      return expandCorners(topRightPoint2,bottomRightPoint,bottomRightPoint2,bottomLeftRealPoint2);
    }
    throw LightweightException.getInstance();
  }
}
